/*
 * Presents the shared AdManager2 banner as a BannerAd. The constructor registers a
 * BannerListenerForwarder for banner events, and show and destroy pass straight through to the
 * manager singleton.
 */
package ad.network;

import ads.core.BannerAd;
import ad.waterfall.AdManager2;
import android.app.Activity;
import android.content.Context;

public class BannerAdapter extends BannerAd {

    public BannerAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        registerListener();
    }

    private void registerListener() {
        AdManager2.getInstance().setBannerAdListener(new BannerListenerForwarder(this));
    }

    @Override
    public void show(Activity activity, int position) {
        AdManager2.getInstance().showBanner(activity, position);
    }

    @Override
    public void destroy() {
        AdManager2.getInstance().recycleBanner();
    }
}
