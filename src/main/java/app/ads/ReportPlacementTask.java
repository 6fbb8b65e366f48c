package app.ads;

import offerwall.OfferWallManager;

class ReportPlacementTask implements Runnable {
    final String url;
    final String placementId;
    final int value;

    ReportPlacementTask(String placementId, String url, int value) {
        this.placementId = placementId;
        this.url = url;
        this.value = value;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().logEvent(this.placementId, this.url, this.value);
    }
}
