/*
 * Defers ad-service initialization to whichever thread runs this Runnable.
 */
package app.ads;

import sdk.AdsBridge;

class InitializeAdServicesTask implements Runnable {
    @Override
    public void run() {
        AdsBridge.getInstance().initializeAdServices();
    }
}
