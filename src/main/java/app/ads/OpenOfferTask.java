/*
 * Defers opening one offer-wall offer by id through the shared OfferWallManager.
 */
package app.ads;

import offerwall.OfferWallManager;

class OpenOfferTask implements Runnable {
    final String offerId;

    OpenOfferTask(String offerId) {
        this.offerId = offerId;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().openOffer(offerId);
    }
}
