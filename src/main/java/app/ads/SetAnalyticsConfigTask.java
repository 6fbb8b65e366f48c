/*
 * Defers applying an analytics config string through AdsBridge until the task runs.
 */
package app.ads;

import sdk.AdsBridge;

class SetAnalyticsConfigTask implements Runnable {
    final String config;

    SetAnalyticsConfigTask(String config) {
        this.config = config;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().setAnalyticsConfig(config);
    }
}
