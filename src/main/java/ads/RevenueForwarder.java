/*
 * Receives MAX revenue callbacks for a banner ad. Each callback goes to Adjust, then to the
 * BannerAd's own revenue listener if one is set, then to the general revenue tracker.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import strings.StringDecoder;

class RevenueForwarder implements MaxAdRevenueListener {
    final BannerAd bannerAd;
    RevenueForwarder(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        RevenueTracker.trackAdjustRevenue(ad);
        // The listener is read at callback time, so one set after construction is still used.
        if (bannerAd.revenueListener != null) {
            bannerAd.revenueListener.onAdRevenuePaid(ad);
        }
// 事件
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}
