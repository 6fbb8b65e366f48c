package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxStandIn;

/**
 * Stand-in for AppLovin MAX's banner view (see com.applovin.mediation.MaxStandIn): a loaded banner
 * shows as a plain coloured strip; its impression (displayed and the revenue) counts once it is in a
 * parent view while refreshing, and a click on the view is the ad's click; a destroyed one drops its ad.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean displayed;
    private boolean refreshing = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (ad != null) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        MaxStandIn.load(adUnitId, MaxAdFormat.BANNER, listener, loaded -> {
            ad = loaded;
            displayed = false;
            setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        });
        post(this::impression);
    }

    /**
     * No new ad is loaded here, unlike MAX, which reloads the banner on an interval while
     * refreshing.
     */
    public void startAutoRefresh() {
        refreshing = true;
        impression();
    }

    public void stopAutoRefresh() {
        refreshing = false;
    }

    /** Releases the banner: it drops its ad, so it shows, counts and reports nothing more. */
    public void destroy() {
        ad = null;
        refreshing = false;
    }

    private void impression() {
        if (ad != null && !displayed && refreshing && getParent() != null) {
            displayed = true;
            listener.onAdDisplayed(ad);
            MaxStandIn.impression(ad, revenueListener);
        }
    }
}
