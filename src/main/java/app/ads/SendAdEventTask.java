package app.ads;

import sdk.AdsBridge;

class SendAdEventTask implements Runnable {
	final String eventName;

	SendAdEventTask(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().sendAdEvent(eventName);
	}
}
