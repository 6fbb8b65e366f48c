package app.ads;

import sdk.AdsBridge;

class ShowBannerTask implements Runnable {

	final String placementId;
	final int left;
	final int top;
	final int width;
	final int height;

	ShowBannerTask(String placementId, int width, int height, int left, int top) {
		this.placementId = placementId;
		this.width = width;
		this.height = height;
		this.left = left;
		this.top = top;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showIconForActivity(AdManager.getInstance().getActivity(), placementId, width, height, left, top);
	}
}
