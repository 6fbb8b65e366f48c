/*
 * Defers an icon show for one placement at the given position and size; the usePercentage flag is
 * passed to AdsBridge unchanged, and the bridge decides how it applies to the four numbers.
 */
package app.ads;

import sdk.AdsBridge;

class ShowAdFlyIconAutoTask implements Runnable {
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;
    final boolean usePercentage;

    ShowAdFlyIconAutoTask(String placementId, int x, int y, int width, int height, boolean usePercentage) {
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.usePercentage = usePercentage;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showAdFlyIconAuto(placementId, x, y, width, height, usePercentage);
    }
}
