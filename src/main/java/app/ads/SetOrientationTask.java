package app.ads;

import sdk.AdsBridge;

class SetOrientationTask implements Runnable {

	final int orientation;

	SetOrientationTask(int orientation) {
		this.orientation = orientation;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showAdType(orientation);
	}
}
