/*
 * Wraps a full-screen banner ad view for one promo unit and passes its events to one optional
 * listener. The constructor builds the view with a bridge that calls back into remove,
 * notifyImpression and onReward. show attaches the view to the activity's content if it has no
 * parent, then reloads its page and restarts its timer. hide only makes it invisible and stops the
 * timer. After recycle the view is gone, so show, hide and startTimer do nothing.
 */
package promo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.sdk.ads.banners.BannerAdView;

import java.lang.ref.WeakReference;

public class PromoBanner {
	private BannerAdView bannerView;
	/**
	 * Held weakly so the banner does not keep a finished activity alive; show skips attaching once
	 * it has been cleared.
	 */
	private WeakReference<Activity> activityWeakReference;

	public interface BannerListener {
		void onImpression();

		/*
			奖励已发放
		 */
		void onReward();

		/*
			关闭广告
		 */
		void onClose();

	}

	private BannerListener listener;

	public PromoBanner(Activity activity, PromoUnit unit) {
		if (this.bannerView == null) {
			activityWeakReference = new WeakReference<>(activity);
			bannerView = new BannerAdView(activity, unit);
			bannerView.setH5Listener(new PromoBannerBridge(this));
		}
	}

	final void notifyImpression() {
		if (listener != null) {
			listener.onImpression();
		}
	}

	final void onReward() {
		if (listener != null) {
			listener.onReward();
		}
	}

	/**
	 * Detaches the view from whatever parent holds it and stops its timer, then tells the listener
	 * the banner closed; the listener is told even when the view is null or detaching threw.
	 */
	final void remove() {
		if (bannerView != null) {
			try {
				if (bannerView.getParent() != null) {
					((ViewGroup) bannerView.getParent()).removeView(bannerView);
				}

				bannerView.clearTimer();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (listener != null) {
			listener.onClose();
		}
	}

	public BannerAdView getBannerView() {
		return bannerView;
	}

	/**
	 * The view stays attached, so a later show can make it visible again without re-adding it.
	 */
	public void hide() {
		if (bannerView != null) {
			bannerView.setVisibility(View.INVISIBLE);
			bannerView.clearTimer();
		}
	}

	/**
	 * remove runs first so the listener still receives onClose before it is cleared.
	 */
	public void recycle() {
		remove();
		bannerView.h5Listener = null;
		bannerView = null;
		listener = null;
	}

	public void show() {
		if (bannerView != null) {
			// A view that is already in a layout is not added again, since adding a child that has
			// a parent throws.
			if (bannerView.getParent() == null) {
				if (activityWeakReference != null && activityWeakReference.get() != null) {
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

					activityWeakReference.get().addContentView(bannerView, layoutParams);
				}
			}

			bannerView.setVisibility(View.VISIBLE);
			bannerView.reloadPage();
			bannerView.restartTimer();
		}
	}

	public void startTimer() {
		if (bannerView != null) {
			bannerView.startTimer();
		}
	}

	public void setListener(BannerListener listener) {
		this.listener = listener;
	}
}
