package app.ads;

import sdk.AdsBridge;

class ClosePlacementTask implements Runnable {
    final String placementId;

    ClosePlacementTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().reportAdEvent(placementId);
    }
}
