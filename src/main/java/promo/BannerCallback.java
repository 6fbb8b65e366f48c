/*
 * Relays banner impression and reward events to the owning slot, and detaches from the slot's
 * banner on close.
 */
package promo;

class BannerCallback implements PromoBanner.BannerListener {
	final PromoSlot slot;

	BannerCallback(PromoSlot slot) {
		this.slot = slot;
	}

	@Override
	public void onImpression() {
		slot.reportImpression();
	}

	@Override
	public void onReward() {
		slot.reportReward();
	}

	@Override
	public void onClose() {
		slot.banner.setListener(null);
	}
}
