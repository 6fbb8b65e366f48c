package app.ads;

import sdk.AdsBridge;

class ShowBannerTask2 implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    ShowBannerTask2(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showCashCatIcon(this.placementId, this.width, this.height, this.left, this.top);
    }
}
