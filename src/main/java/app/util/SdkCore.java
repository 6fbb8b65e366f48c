/*
 * A single listener for the ad SDK: init registers this one instance with every AdsBridge listener
 * slot and with AdsManager, and each callback is then forwarded unchanged to AdManagerImpl's
 * matching method on the thread that delivered it. Registration must happen before the events are
 * wanted. startAds is separate and attaches the ad views to a container.
 */
package app.util;

import android.app.Activity;
import android.view.ViewGroup;

import ad.manager.AdEventListener;
import ad.manager.RevenueEventCallback;
import ads.PromoReporter;
import ads3.AdsManager;
import app.ads.AdManagerImpl;
import banner.BannerAttacher;
import gspace.GSpaceListener;
import offerwall.MessageListener;
import offerwall.OfferWallListener;
import sdk.AdsBridge;

/**
 * Joins the ad stack to the game's script: at the script's init every ad, revenue, promo and
 * offer-wall callback is handed to the native-to-script channel (AdManagerImpl); on the main
 * activity's first resume the ad views are attached.
 */
public class SdkCore implements AdEventListener, RevenueEventCallback, PromoReporter, GSpaceListener, MessageListener, OfferWallListener {

    /**
     * Created eagerly at class load, so getInstance and every registration in init share this one
     * object.
     */
    private static final SdkCore INSTANCE = new SdkCore();

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public void init() {
        AdsBridge bridge = AdsBridge.getInstance();
        // One object serves as the interstitial, reward and banner listener, so events of all
        // three formats arrive at the same onAd* methods and are told apart only by unitId.
        bridge.setInterstitialListener(this);
        bridge.setRewardListener(this);
        bridge.setBannerListener(this);
        bridge.setGSpaceListener(this);
        bridge.setEventListener(this);
        bridge.setPromoReporter(this);
        bridge.setOfferWallListener(this);
        // AdsManager is registered through its own static setter, apart from the bridge.
        AdsManager.setListener(this);
    }

    /** Attaches the ad views to the container the main activity gave, else to the given root view. */
    public void startAds(Activity activity, ViewGroup root) {
        // Null until the main activity has called BannerAttacher.attach; in that case the given
        // root view is used instead.
        ViewGroup container = BannerAttacher.getInstance().getContainer();
        AdsBridge.getInstance().attachAdViews(activity, container != null ? container : root);
    }

    @Override
    public void onAdLoadFailed(String unitId) {
        AdManagerImpl.getInstance().onAdLoadFailed(unitId);
    }

    @Override
    public void onAdClicked(String unitId) {
        AdManagerImpl.getInstance().onAdClicked(unitId);
    }

    @Override
    public void onAdClosed(String unitId) {
        AdManagerImpl.getInstance().onAdClosed(unitId);
    }

    @Override
    public void onAdLoaded(String unitId) {
        AdManagerImpl.getInstance().onAdLoaded(unitId);
    }

    @Override
    public void onAdRewarded(String unitId) {
        AdManagerImpl.getInstance().onAdRewarded(unitId);
    }

    @Override
    public void onAdDisplayed(String unitId) {
        AdManagerImpl.getInstance().onAdDisplayed(unitId);
    }

    /** An impression's revenue, as JSON. */
    @Override
    public void onResult(String revenueJson) {
        // The interface names this onResult; the JSON is passed untouched to onAdRevenue.
        AdManagerImpl.getInstance().onAdRevenue(revenueJson);
    }

    @Override
    public void onShow(String json) {
        // The four promo callbacks (show, click, impression, reward) map one-to-one to
        // AdManagerImpl's onPromo* methods.
        AdManagerImpl.getInstance().onPromoShow(json);
    }

    @Override
    public void onClick(String json) {
        AdManagerImpl.getInstance().onPromoClick(json);
    }

    @Override
    public void onImpression(String json) {
        AdManagerImpl.getInstance().onPromoImpression(json);
    }

    @Override
    public void onReward(String json) {
        AdManagerImpl.getInstance().onPromoReward(json);
    }

    @Override
    public void onMessage(String message) {
        // Offer-wall messages and outcomes are forwarded as plain strings with no parsing.
        AdManagerImpl.getInstance().onMessage(message);
    }

    @Override
    public void onOfferSuccess(String msg) {
        AdManagerImpl.getInstance().onOfferSuccess(msg);
    }

    @Override
    public void onOfferFailure(String error) {
        AdManagerImpl.getInstance().onOfferFailure(error);
    }
}
