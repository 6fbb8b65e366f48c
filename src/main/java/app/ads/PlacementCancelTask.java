package app.ads;

import sdk.AdsBridge;

class PlacementCancelTask implements Runnable {
    final String placementId;

    PlacementCancelTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().trackAdEvent(placementId);
    }
}
