/*
 * Runnable that asks AdsBridge to show the promo slot of the stored event.
 */
package app.ads;

import sdk.AdsBridge;

class ShowPromoSlotTask implements Runnable {
	final String eventName;

	ShowPromoSlotTask(String eventName) {
		this.eventName = eventName;
	}

	@Override
	public void run() {
		AdsBridge.getInstance().showPromoSlot(eventName);
	}
}
