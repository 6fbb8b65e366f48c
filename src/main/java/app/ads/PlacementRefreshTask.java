package app.ads;

import sdk.AdsBridge;

class PlacementRefreshTask implements Runnable {
    @Override
    public void run() {
        AdsBridge.getInstance().initializeAdServices();
    }
}
