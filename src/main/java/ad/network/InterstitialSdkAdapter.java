package ad.network;

import ads.BannerAd;
import ad.manager.BannerAdManager2;
import android.app.Activity;
import android.content.Context;

public class InterstitialSdkAdapter extends BannerAd {
    public InterstitialSdkAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void showBanner(Activity activity, int position) {
        BannerAdManager2.getInstance().showBanner(activity, position);
    }

    @Override
    public void hideBanner() {
        BannerAdManager2.getInstance().destroyBanner();
    }
}
