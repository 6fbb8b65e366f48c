/*
 * Defers removing a promo slot, keyed by the event id given at construction, via AdsBridge.
 */
package app.ads;

import sdk.AdsBridge;

class RemovePromoSlotTask implements Runnable {
    final String eventId;

    RemovePromoSlotTask(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().removePromoSlot(eventId);
    }
}
