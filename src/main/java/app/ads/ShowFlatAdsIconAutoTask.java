/*
 * Defers an automatic icon show for one placement at the given position and size, delegated to
 * AdsBridge when run.
 */
package app.ads;

import sdk.AdsBridge;

class ShowFlatAdsIconAutoTask implements Runnable {
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;

    ShowFlatAdsIconAutoTask(String placementId, int x, int y, int width, int height) {
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showFlatAdsIconAuto(this.placementId, this.x, this.y, this.width, this.height);
    }
}
