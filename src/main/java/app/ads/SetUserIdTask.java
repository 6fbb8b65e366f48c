package app.ads;

import sdk.AdsBridge;

class SetUserIdTask implements Runnable {
	final String userId;

	SetUserIdTask(String userId) {
		this.userId = userId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().consumeGSpaceOrder(userId);
	}
}
