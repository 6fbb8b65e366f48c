/*
 * Keeps one wrapper per ad unit id around the SDK's MaxRewardedAd, attaching a RewardedAdListener
 * and a RewardedRevenueListener that read this wrapper's mListener and revenueListener fields.
 * Callers obtain it through getInstance, call loadAd, check isReady and then call a show method.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAd {

    private MaxRewardedAd rewardedAd;
    // One wrapper per ad unit id
    private static final Map<String, RewardedAd> instances = new HashMap<>();

    MaxRewardedAdListener mListener;
    MaxAdRevenueListener revenueListener;

    /**
     * Private so that every instance passes through the cache in getInstance.
     */
    private RewardedAd(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new RewardedAdListener(this));
        rewardedAd.setRevenueListener(new RewardedRevenueListener(this));
    }

    /**
     * Looks up the ad unit id first; the activity is used only when the first wrapper for that id
     * is created, so later calls with another activity get the existing wrapper back.
     */
    public static RewardedAd getInstance(String adUnitId, Activity activity) {
        RewardedAd instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }

        instance = new RewardedAd(adUnitId,activity);
        instances.put(adUnitId, instance);
        return instance;
    }

    /**
     * Readiness comes straight from the SDK object; there is no local loaded flag.
     */
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAdWithActivity(Activity activity, String placement) {
        showAd(placement);
    }

    public void loadAd(){
        rewardedAd.loadAd();
    }

    public void setListener(MaxRewardedAdListener maxRewardedAdListener){
        mListener = maxRewardedAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener){
       revenueListener = maxAdRevenueListener;
    }

    public void showAd(){
        rewardedAd.showAd();
    }

    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }


}
