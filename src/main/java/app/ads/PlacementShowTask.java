package app.ads;

import sdk.AdsBridge;

class PlacementShowTask implements Runnable {
    final String placementId;

    PlacementShowTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().loadOkSpinIcon(placementId);
    }
}
