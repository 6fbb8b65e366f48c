package app.ads;

import sdk.AdsBridge;

class SetMutedTask implements Runnable {
	final String name;
	final boolean muted;

	SetMutedTask(String name, boolean muted) {
		this.name = name;
		this.muted = muted;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().setAnalyticsEnabled(name, muted);
	}
}
