/*
 * Adapts the ad view's callbacks to the banner: a close removes it, a dismiss counts as an
 * impression, and a reward is forwarded.
 */
package promo;

import com.unity3d.sdk.ads.banners.BannerAdView;

class PromoBannerBridge implements BannerAdView.H5Listener {
	final PromoBanner banner;

	PromoBannerBridge(PromoBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onClose() {
		banner.remove();
	}

	@Override
	public void onDismiss() {
		banner.notifyImpression();
	}

	@Override
	public void onReward() {
		banner.onReward();
	}
}
