/*
 * Lets the outer waterfall drive the shared banner manager singleton: show places the banner at
 * the given position, and destroy calls recycleAndReload rather than releasing anything here.
 */
package ad.network;

import ads.core.BannerAd;
import ad.manager.BannerAdManager2;
import android.app.Activity;
import android.content.Context;

public class BannerSdkAdapter extends BannerAd {
    public BannerSdkAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void show(Activity activity, int position) {
        BannerAdManager2.getInstance().showBanner(activity, position);
    }

    @Override
    public void destroy() {
        BannerAdManager2.getInstance().recycleAndReload();
    }
}
