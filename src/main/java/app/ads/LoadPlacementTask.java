package app.ads;

import offerwall.OfferWallManager;

class LoadPlacementTask implements Runnable {
    final String id;

    LoadPlacementTask(String id) {
        this.id = id;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().sendEvent(id);
    }
}
