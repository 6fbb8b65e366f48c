package app.ads;

import sdk.AdsBridge;

class PlacementLoadTask implements Runnable {
    final String placementId;

    PlacementLoadTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().hideFlatAdsIcon(placementId);
    }
}
