package ad.network;

import ads.core.BannerAd;
import ad.waterfall.AdManager2;
import android.app.Activity;
import android.content.Context;

public class InterstitialAdapter extends BannerAd {

    public InterstitialAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        registerListener();
    }

    private void registerListener() {
        AdManager2.getInstance().setBannerAdListener(new InterstitialListenerForwarder(this));
    }

    @Override
    public void show(Activity activity, int position) {
        AdManager2.getInstance().setAdPosition(activity, position);
    }

    @Override
    public void destroy() {
        AdManager2.getInstance().resumeAdSdk();
    }
}
