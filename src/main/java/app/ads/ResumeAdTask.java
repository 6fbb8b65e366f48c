package app.ads;

import sdk.AdsBridge;

class ResumeAdTask implements Runnable {

	final String placementId;

	ResumeAdTask(String placementId) {
		this.placementId = placementId;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().hideOkSpinIcon(placementId);
	}
}
