/*
 * Defers hiding the icon of the stored placement until run, then delegates to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class HideFlatAdsIconTask implements Runnable {
    final String placementId;

    HideFlatAdsIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().hideFlatAdsIcon(placementId);
    }
}
