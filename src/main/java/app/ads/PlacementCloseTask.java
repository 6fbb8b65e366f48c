package app.ads;

import sdk.AdsBridge;

class PlacementCloseTask implements Runnable {
    final String placementId;

    PlacementCloseTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().openOkSpinInteractive(placementId);
    }
}
