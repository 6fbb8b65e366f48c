package promo;

import com.unity3d.sdk.ads.banners.a_2;

class PromoBannerBridge implements a_2.a_3 {
	final PromoBanner banner;

	PromoBannerBridge(PromoBanner banner) {
		this.banner = banner;
	}

	@Override
	public void Fd() {
		banner.remove();
	}

	@Override
	public void Xd() {
		banner.notifyImpression();
	}

	@Override
	public void onReward() {
		banner.onReward();
	}
}
