/*
 * Routes taps on a slot's icon view to that slot's click handling.
 */
package promo;

import android.view.View;

class IconClickListener implements View.OnClickListener {
	final PromoSlot slot;

	IconClickListener(PromoSlot slot) {
		this.slot = slot;
	}

	@Override
	public void onClick(View view) {
		slot.onIconClick();
	}
}
