/*
 * Represents one configured promo placement: it owns the icon view, the transparent full-screen
 * container that holds it, and the banner fetched from the manager's map. placeIcon builds or
 * moves the icon in the current activity, first discarding everything if the activity changed or
 * is finishing. A tap runs onIconClick, which opens a url, opens a store listing, or attaches and
 * shows the banner depending on the unit type, and then reports the click. removeViews tears down
 * icon, container and banner together.
 */
package promo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.AppHelper;

import com.unity3d.sdk.ads.banners.PromoIconView;

import decoder.StringDecoder;

public class PromoSlot {
	private final String TAG = StringDecoder.decode(new byte[] {}, "");
	PromoUnit unit;
	PromoIconView iconView;
	FrameLayout container;
	PromoBanner banner;
	private Activity activity;
	PromoCondition condition;

	/**
	 * One listener instance per slot, reused each time the banner is attached, so its events are
	 * reported for this slot.
	 */
	private final PromoBanner.BannerListener bannerListener = new BannerCallback(this);

	public void reportImpression() {
		PromoManager.getInstance().reportImpression(this);
	}

	public void reportReward() {
		PromoManager.getInstance().reportReward(this);
	}

	/**
	 * Records the show in the condition, when there is one, before reporting it.
	 */
	public void reportShow() {
		if (this.condition != null) {
			this.condition.recordShow();
		}

		PromoManager.getInstance().reportShow(this);
	}

	public void placeIcon(Activity activity, int width, int height, int paddingX, int paddingY) {
		Log.v(TAG, StringDecoder.decode(new byte[] {}, "")+width+StringDecoder.decode(new byte[] {}, "")+height+StringDecoder.decode(new byte[] {}, "")+paddingX+StringDecoder.decode(new byte[] {}, "")+paddingY);

		// Moving to another activity, or coming back to a finishing one, discards the old views,
		// which belong to the old window; the first call skips this because activity is still
		// null.
		if (this.activity != null && (this.activity != activity || this.activity.isFinishing())) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

			removeViews();
		}

		this.activity = activity;

		if (container == null) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			try {
				container = new FrameLayout(this.activity);
				container.setBackgroundColor(Color.TRANSPARENT);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				this.activity.addContentView(container, layoutParams);
			} catch (Exception exception) {
				Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
				exception.printStackTrace();
			}
		}

		// The icon is built once with the first width and height. Later calls only move it, and
		// the layout size given below applies only when the icon is added.
		if (iconView == null) {
			iconView = new PromoIconView(activity, unit, width, height);
		}

		if (iconView.getParent() != null) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

			iconView.setX(paddingX);
			iconView.setY(paddingY);
		} else {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			try {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
				iconView.setX(paddingX);
				iconView.setY(paddingY);
				container.addView(iconView, layoutParams);

				// Reported only when the icon is newly added, so moving an icon that is already
				// attached does not count as another show.
				reportShow();
			} catch (Exception exception) {
				Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
				exception.printStackTrace();
			}
		}

		// A new listener is set on every call and replaces the previous one.
		iconView.setOnClickListener(new IconClickListener(this));
	}

	public void showBanner() {
		if (banner != null) {
			banner.show();
		}
	}

	public void hideBanner() {
		if (banner != null) {
			banner.hide();
		}
	}

	public void onIconClick() {
		if (unit == null) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

			return;
		}

		// The stored activity is needed to open links and host the banner, so a missing or
		// finishing one ends the click before it is reported.
		if (activity == null || activity.isFinishing()) {
			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			return;
		}

		if (TextUtils.equals(unit.type, StringDecoder.decode(new byte[] {}, ""))) {
			if (!TextUtils.isEmpty(unit.url)) {
				AppHelper.openUrl(activity, unit.url);
			}
		} else if (TextUtils.equals(unit.type, StringDecoder.decode(new byte[] {}, ""))) {
			if (!TextUtils.isEmpty(unit.packageName)) {
				AppHelper.openMarket(activity, unit.packageName, unit.url);
			}
		} else if (TextUtils.equals(unit.type, StringDecoder.decode(new byte[] {}, ""))) {
			// On the first click the banner is taken from the manager's map, which createBanner
			// filled during showIcon; if there is none yet, the click is still reported below.
			if (banner == null) {
				banner = PromoManager.getInstance().getBanners().get(unit.id);

				if (banner != null) {
					banner.setListener(bannerListener);
					LinearLayout bannerView = banner.getBannerView();

					if (bannerView != null) {
						// Attached and started only when the view is not yet in a layout; later
						// clicks take the else branch, whose show reloads the page and restarts
						// the timer.
						if (bannerView.getParent() == null) {
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

							activity.addContentView(bannerView, layoutParams);

							banner.startTimer();
						}
					}
				}
			} else {
				banner.show();
				
				LinearLayout bannerView = banner.getBannerView();
				
				if (bannerView != null) {
					banner.setListener(bannerListener);
				}
			}
		}

		// Reached for every type, including types that match no branch, once the unit and activity
		// checks pass.
		PromoManager.getInstance().reportClick(this);
	}

	/**
	 * Each view is set to null only if its removal did not throw; the banner is recycled last in
	 * either case.
	 */
	public void removeViews() {
		if (iconView != null) {
			try {
				if (iconView.getParent() != null) {
					((ViewGroup) iconView.getParent()).removeView(iconView);
				}
				iconView = null;
			} catch (Exception e) {
				Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
				e.printStackTrace();
			}
		}

		if (container != null) {
			try {
				if (container.getParent() != null) {
					((ViewGroup) container.getParent()).removeView(container);
				}

				container = null;
			} catch (Exception e) {
				Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
				e.printStackTrace();
			}
		}

		recycleBanner();
	}

	/**
	 * The two-argument remove deletes the map entry only while it still maps to this banner, so a
	 * newer banner for the same unit id is kept.
	 */
	public void recycleBanner() {
		if (banner != null) {
			banner.recycle();
			// A recycled banner has no view: dropping it lets the next showIcon make a new one.
			PromoManager.getInstance().getBanners().remove(unit.id, banner);
			banner = null;
		}
	}
}
