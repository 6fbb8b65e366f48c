/*
 * Defers opening the interactive view of one placement; running it delegates to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class OpenOkSpinInteractiveTask implements Runnable {
    final String placementId;

    OpenOkSpinInteractiveTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().openOkSpinInteractive(placementId);
    }
}
