/*
 * Defers loading one placement's icon; running it hands the placement id to AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class LoadOkSpinIconTask implements Runnable {
    final String placementId;

    LoadOkSpinIconTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().loadOkSpinIcon(placementId);
    }
}
