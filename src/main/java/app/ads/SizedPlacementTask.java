package app.ads;

import sdk.AdsBridge;

class SizedPlacementTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    final boolean forced;

    SizedPlacementTask(String placementId, int width, int height, int left, int top, boolean forced) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.forced = forced;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showAdFlyIconAuto(placementId, width, height, left, top, forced);
    }
}
