/*
 * Defers an automatic mediation icon show for one placement at the given position and size,
 * delegated to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class ShowMediationIconAutoTask implements Runnable {
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;

    ShowMediationIconAutoTask(String placementId, int x, int y, int width, int height) {
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showMediationIconAuto(this.placementId, this.x, this.y, this.width, this.height);
    }
}
