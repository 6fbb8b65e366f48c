/*
 * Defers an offer-wall fetch: running it calls fetchByNetwork with the key, network and type
 * captured at construction, in that order.
 */
package app.ads;

import offerwall.OfferWallManager;

class FetchByNetworkTask implements Runnable {
    final String network;
    final String key;
    final int type;

    FetchByNetworkTask(String key, String network, int type) {
        this.key = key;
        this.network = network;
        this.type = type;
    }

    @Override
    public void run() {
        OfferWallManager.getInstance().fetchByNetwork(this.key, this.network, this.type);
    }
}
