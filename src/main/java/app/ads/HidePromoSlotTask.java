/*
 * Defers hiding a promo slot, keyed by the event name given at construction, via AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class HidePromoSlotTask implements Runnable {
    final String eventName;

    HidePromoSlotTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().hidePromoSlot(eventName);
    }
}
