package app.ads;

import sdk.AdsBridge;

class RemovePlacementTask implements Runnable {
    final String config;

    RemovePlacementTask(String config) {
        this.config = config;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().setAnalyticsConfig(config);
    }
}
