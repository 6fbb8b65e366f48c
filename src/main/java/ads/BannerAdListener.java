/*
 * Receives every banner callback from the MaxAdView and passes each one on to the owning
 * BannerAd's mListener when one is set. Clicks and displays are also reported to
 * RevenueTracker.trackRevenue. On each load it keeps auto refresh in step with whether the banner
 * is attached to a view.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import util.StringDecoder;

class BannerAdListener implements MaxAdViewAdListener {
    final BannerAd bannerAd;

    BannerAdListener(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdClicked(ad);
        }
        // Tracking runs after the forward and whether or not a listener exists, so a click is
        // reported even when no caller is listening.
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdCollapsed(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdDisplayed(ad);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdExpanded(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Refresh only while the banner is attached to a parent view
        if (!bannerAd.isVisible()){
            // For example, a banner that loads while detached has refresh stopped and the flag set
            // to false; a later load while attached sees false and restarts it, and an attached
            // banner with the flag already true is left unchanged.
            bannerAd.stopAutoRefresh();
        }else if (!bannerAd.autoRefreshEnabled){
            bannerAd.startAutoRefresh();
        }
        // The caller is notified only after the refresh state has been adjusted, so it already
        // sees the updated flag.
        if (bannerAd.mListener != null) {
            bannerAd.mListener.onAdLoaded(ad);
        }
    }
}
