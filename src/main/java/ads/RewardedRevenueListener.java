/*
 * For each paid-revenue callback on a rewarded ad, reports the ad to
 * RevenueTracker.trackAdjustRevenue, then to the wrapper's revenueListener if set, then to
 * RevenueTracker.trackRevenue.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import util.StringDecoder;

class RewardedRevenueListener implements MaxAdRevenueListener {
    final RewardedAd rewardedAd;

    RewardedRevenueListener(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // This call runs before any caller is notified, so it still happens even if the listener
        // later throws.
        RevenueTracker.trackAdjustRevenue(maxAd);
        if (rewardedAd.revenueListener != null){
            rewardedAd.revenueListener.onAdRevenuePaid(maxAd);
        }
        RevenueTracker.trackRevenue(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), maxAd);
    }
}
