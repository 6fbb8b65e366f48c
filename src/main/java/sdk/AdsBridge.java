package sdk;

import billing.store.RedeemManager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;
import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.BuildSwitches;
import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.waterfall.AdManager;
import ad.waterfall.AdManager2;
import ad.waterfall.AdWaterfallManager;
import ad.waterfall.AnalyticsTracker;
import ad.waterfall.RetentionTracker;

import ads3.AdsManager;
import app.config.ConfigManager;
import ad.manager.AdEventListener;
import ads.PromoReporter;
import promo.PromoManager;
import consent.ConsentManager;
import gspace.GSpaceListener;
import offerwall.MessageListener;
import offerwall.OfferWallListener;
import offerwall.OfferWallManager;
import strings.StringDecoder;

import org.json.JSONObject;

/**
 * AdsBridge - Bridge class between game code and advertising SDK
 * AdsBridge - 游戏代码与广告SDK之间的桥接类
 * <p>
 * This class wraps AdManager, OfferWallManager, MediationMiscSdk (if enabled)
 * and GoldSourceVersionF (if enabled).
 * <p>
 * 此类封装了 AdManager、OfferWallManager、MediationMiscSdk（如果启用）
 * 以及 GoldSourceVersionF（如果启用）。
 */
public class AdsBridge {

    private boolean initialized = false;
    private static String TAG = "";


    private static final AdsBridge INSTANCE;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");

        INSTANCE = new AdsBridge();
    }

    private AdsBridge() {
    }

    /**
     * Parse a flat JSON object into a string map, skipping empty keys and filtered values
     * 将扁平JSON对象解析为字符串映射，跳过空键和被过滤的值
     */
    public Map<String, String> parseStringMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Map<String, String> map = new HashMap();
            Iterator<String> iterator = jsonObject.keys();

            while (true) {
                String key;
                String value;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return map;
                        }

                        key = iterator.next();
                    } while (TextUtils.isEmpty(key));

                    if (jsonObject.has(key)) {
                        value = jsonObject.getString(key);
                    } else {
                        value = "";
                    }
                } while (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, "")));

                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get singleton instance of AdsBridge
     * 获取AdsBridge的单例实例
     *
     * @return AdsBridge instance / AdsBridge实例
     */
    public static AdsBridge getInstance() {
        return INSTANCE;
    }

    public void applyInterstitialConfig(String configJson) {
        AdManager2.getInstance().applyInterstitialConfig(configJson);
    }

    /**
     * Check if interstitial ad is ready to show
     * 检查插页式广告是否已准备好显示
     *
     * @param placementId Interstitial placement ID / 插页式广告位ID
     * @return true if ad is ready / 如果广告已准备好则返回true
     */
    public boolean isAdReady(String placementId) {
        return AdManager.getInstance().hasInterstitial(placementId);
    }

    public void applySdkConfig(String configJson) {
        AdManager2.getInstance().applySdkConfig(configJson);
    }

    public void loadBanner(String placementId) {
        AdManager2.getInstance().trackBannerEvent(placementId);
    }

    public void initializeAdServices() {
        AdManager2.getInstance().recycleBanner();
        AdManager.getInstance().destroyBanners();
    }

    public void applyIconConfig(String configJson) {
        AdManager2.getInstance().applyIconConfig(configJson);
    }

    public void setBannerPosition(String placementId) {
        AdManager2.getInstance().trackRewardedEvent(placementId);
    }

    public void applyAdPriorityConfig(String configJson) {
        AdManager2.getInstance().applyAdPriorityConfig(configJson);
    }

    /**
     * Consume GSpace order
     * 消费GSpace订单
     *
     * @param orderId Order ID / 订单ID
     */
    public void consumeGSpaceOrder(String orderId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
        }
    }

    public void hidePromoSlot(String slotId) {
        PromoManager.getInstance().hideSlot(slotId);
    }

    public void applyPromoConfig(String configJson) {
        PromoManager.getInstance().parseConfig(configJson);
    }

    public void showPromoSlot(String slotId) {
        PromoManager.getInstance().showSlot(slotId);
    }

    /**
     * Show flat ads icon
     * 显示FlatAds图标
     *
     * @param activity    Activity instance / Activity实例
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showFlatAdsIcon(Activity activity, String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(activity, placementId, x, y, width, height);
        }
    }

    /**
     * Hide flat ads icon
     * 隐藏FlatAds图标
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void hideFlatAdsIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    /**
     * Hide AdFly icon ad
     * 隐藏AdFly图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void hideAdFlyIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.adFlyHideIconAd(placementId);
        }
    }

    /**
     * Hide CashCat icon ad
     * 隐藏CashCat图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void hideCashCatIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.cashCatHideIconAd(placementId);
        }
    }

    public void setAnalyticsConfig(String configJson) {
        OfferWallManager.getInstance().handleReady(configJson);
    }

    /**
     * Load mediation icon ad
     * 加载中介图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void loadMediationIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.mediationLoadIconAd(placementId);
        }
    }

    /**
     * Show CashCat icon
     * 显示CashCat图标
     *
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showCashCatIcon(String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(SdkContextHelper.getActivity(), placementId, x, y, width, height);
        }
    }

    /**
     * Show banner with specific ad type
     * 使用特定广告类型显示横幅广告
     *
     * @param adType Ad type constant / 广告类型常量
     */
    public void showAdType(int adType) {
        AdManager.getInstance().showBanner(SdkContextHelper.getActivity(), adType);
    }

    public void applyIconAdConfig(String configJson) {
        AdManager2.getInstance().applyIconAdConfig(configJson);
    }

    /**
     * Hide mediation icon ad
     * 隐藏中介图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void hideMediationIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.mediationHideIconAd(placementId);
        }
    }

    /**
     * Show mediation icon ad
     * 显示中介图标广告
     *
     * @param activity    Activity instance / Activity实例
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showMediationIcon(Activity activity, String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.mediationShowIconAd(activity, placementId, x, y, width, height);
        }
    }

    /**
     * Show mediation icon ad on the current activity
     * 在当前Activity上显示中介图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showMediationIconAuto(String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.mediationShowIconAd(SdkContextHelper.getActivity(), placementId, x, y, width, height);
        }
    }

    public void setAnalyticsEnabled(String dataId, boolean enabled) {
        OfferWallManager.getInstance().setLoadingFor(dataId, enabled);
    }

    public void removePromoSlot(String slotId) {
        PromoManager.getInstance().removeSlot(slotId);
    }

    /**
     * Show OkSpin icon ad on the current activity
     * 在当前Activity上显示OkSpin图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showOkSpinIcon(String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(SdkContextHelper.getActivity(), placementId, x, y, width, height);
        }
    }

    /**
     * Load OkSpin icon ad
     * 加载OkSpin图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void loadOkSpinIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    /**
     * Show rewarded video for specific activity
     * 为特定Activity显示激励视频
     *
     * @param placementId Rewarded video placement ID / 激励视频位置ID
     */
    public void showAdUnit(Activity activity, String placementId) {
        AdManager.getInstance().showRewardedVideo(activity, placementId);
    }

    /**
     * Hide OkSpin icon ad
     * 隐藏OkSpin图标广告
     *
     * @param placementId Icon placement ID / 图标位置ID
     */
    public void hideOkSpinIcon(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }

    /**
     * Show icon through the event tracker
     * 通过事件跟踪器显示图标
     *
     * @param activity    Activity instance / Activity实例
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showIconForActivity(Activity activity, String placementId, int x, int y, int width, int height) {
        PromoManager.getInstance().showIcon(activity, placementId, x, y, width, height);
    }

    /**
     * Check if OkSpin icon ad is ready
     * 检查OkSpin图标广告是否已准备好
     *
     * @param placementId Icon placement ID / 图标位置ID
     * @return true if icon is ready / 如果图标已准备好则返回true
     */
    public boolean isOkSpinIconReady(String placementId) {
        return BuildSwitches.isMediationMiscEnabled() ? MediationMiscSdk.okSpinIsIconReady(placementId) : false;
    }

    /**
     * Show rewarded video for specific activity
     * 为特定Activity显示激励视频
     *
     * @param activity    Target activity / 目标Activity
     * @param placementId Rewarded video placement ID / 激励视频位置ID
     */
    public void showAdUnitForActivity(Activity activity, String placementId) {
        AdManager.getInstance().showRewardedVideo(activity, placementId);
    }

    /**
     * Check if OkSpin interactive ad is ready
     * 检查OkSpin交互式广告是否已准备好
     *
     * @param placementId Interactive placement ID / 交互式位置ID
     * @return true if interactive ad is ready / 如果交互式广告已准备好则返回true
     */
    public boolean isOkSpinInteractiveReady(String placementId) {
        return BuildSwitches.isMediationMiscEnabled() ? MediationMiscSdk.okSpinIsInteractiveReady(placementId) : false;
    }

    /**
     * Check if rewarded video ad is available
     * 检查激励视频广告是否可用
     *
     * @param placementId Rewarded video placement ID / 激励视频位置ID
     * @return true if ad is available / 如果广告可用则返回true
     */
    public boolean hasRewardedVideo(String placementId) {
        return AdManager.getInstance().hasRewardedVideo(placementId);
    }

    /**
     * Initialize the ad SDKs with the extra config params
     * 使用额外配置参数初始化广告SDK
     *
     * @param application Application instance / Application实例
     */
    public void initialize(Application application) {
        Map<String, String> config = ConfigManager.getInstance().getExtraParams();
        if (config != null) {
            boolean hasConsent = BuildSwitches.isNetOptEnabled();
            AdsManager.initWithConsent(application, config, hasConsent);
            if (BuildSwitches.HN()) {
                AdsManager.setState(StringDecoder.decode(new byte[]{}, ""));
            }

            this.initSdks(application, config);
            if (hasConsent) {
                ConsentManager.getInstance().addListener(new StateChangeListener(this));
            }
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        try {
            if (BuildSwitches.isGoldSourceEnabled()) {
                GoldSourceVersionF.getInstance().setDebugSettings(DebugSettings.builder().setAssetsDex(true).setDevicePkgsDisable(true).build()).initialize(StringDecoder.decode(new byte[]{}, ""), BuildSwitches.getUrlTag());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set interstitial listener
     * 设置插页式广告监听器
     *
     * @param listener Ad listener callback / 广告监听器回调
     */
    public void setInterstitialListener(AdEventListener listener) {
        AdManager.getInstance().setInterstitialListener(listener);
    }

    /**
     * Show interstitial ad for activity
     * 为Activity显示插页式广告
     *
     * @param activity    Target activity / 目标Activity
     * @param placementId Interstitial placement ID / 插页式位置ID
     */
    public void showInterstitialForActivity(Activity activity, String placementId) {
        AdManager.getInstance().showInterstitial(activity, placementId);
    }

    /**
     * Show OkSpin icon ad (for specific Activity)
     * 显示OkSpin图标广告 (特定Activity)
     *
     * @param activity    Target activity / 目标Activity
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showOkSpinIconInActivity(Activity activity, String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(activity, placementId, x, y, width, height);
        }
    }

    /**
     * Show interstitial ad
     * 显示插页式广告
     *
     * @param placementId Interstitial placement ID / 插页式位置ID
     */
    public void showInterstitialAd(String placementId) {
        AdManager.getInstance().showInterstitial(SdkContextHelper.getActivity(), placementId);
    }

    /**
     * Show ad type for specific activity
     * 为特定Activity显示广告类型
     *
     * @param activity Target activity / 目标Activity
     * @param adType   Ad type constant / 广告类型常量
     */
    public void showAdTypeForActivity(Activity activity, int adType) {
        AdManager.getInstance().showBanner(activity, adType);
    }

    /**
     * Set rewarded video listener
     * 设置激励视频监听器
     *
     * @param listener Ad listener callback / 广告监听器回调
     */
    public void setRewardListener(AdEventListener listener) {
        AdManager.getInstance().setAdListener(listener);
    }

    /**
     * Set GSpace listener
     * 设置GSpace监听器
     *
     * @param listener GSpace listener callback / GSpace监听器回调
     */
    public void setGSpaceListener(GSpaceListener listener) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.setGSpaceListener(listener);
        }
    }

    private void initSdks(Application application, Map<String, String> config) {
        AnalyticsTracker.getInstance().init();
        RetentionTracker.getInstance().init();
        AdWaterfallManager.getInstance().init();
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.init(application, config, AppRuntime.isNewDayLaunch());
        }

        OfferWallManager.getInstance().init(application, config);
    }

    /**
     * Show OkSpin interactive ad
     * 显示OkSpin交互式广告
     *
     * @param placementId Interactive placement ID / 交互式位置ID
     */
    public void openOkSpinInteractive(String placementId) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.okSpinOpenInteractive(SdkContextHelper.getActivity(), placementId);
        }
    }

    /**
     * Show rewarded video ad
     * 显示激励视频广告
     *
     * @param placementId Rewarded video placement ID / 激励视频位置ID
     */
    public void showRewardedVideo(String placementId) {
        AdManager.getInstance().showRewardedVideo(SdkContextHelper.getActivity(), placementId);
    }

    /**
     * Show rewarded video ad
     * 显示激励视频广告
     *
     * @param placementId Rewarded video placement ID / 激励视频位置ID
     */
    public void showRewardedVideoAd(String placementId) {
        AdManager.getInstance().showRewardedVideo(SdkContextHelper.getActivity(), placementId);
    }

    /**
     * Show CashCat icon for specific activity
     * 为特定Activity显示CashCat图标
     *
     * @param activity    Target activity / 目标Activity
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showCashCatIconForActivity(Activity activity, String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(activity, placementId, x, y, width, height);
        }
    }

    /**
     * Show AdFly icon with flag
     * 显示AdFly图标 (带标志)
     *
     * @param activity    Target activity / 目标Activity
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     * @param loop        Flag passed to the SDK / 传给SDK的标志
     */
    public void showAdFlyIconWithFlag(Activity activity, String placementId, int x, int y, int width, int height, boolean loop) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(activity, placementId, x, y, width, height, loop);
        }
    }

    /**
     * Show Flat Ads icon on the current activity
     * 在当前Activity上显示Flat Ads图标
     *
     * @param placementId Icon placement ID / 图标位置ID
     * @param x           X position / X坐标
     * @param y           Y position / Y坐标
     * @param width       Width / 宽度
     * @param height      Height / 高度
     */
    public void showFlatAdsIconAuto(String placementId, int x, int y, int width, int height) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(SdkContextHelper.getActivity(), placementId, x, y, width, height);
        }
    }

    /**
     * Show Ad Fly icon on the current activity
     * 在当前Activity上显示Ad Fly图标
     *
     * @param placementId   Icon placement ID / 图标位置ID
     * @param x             X position / X坐标
     * @param y             Y position / Y坐标
     * @param width         Width / 宽度
     * @param height        Height / 高度
     * @param usePercentage Flag passed to the SDK / 传给SDK的标志
     */
    public void showAdFlyIconAuto(String placementId, int x, int y, int width, int height, boolean usePercentage) {
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(SdkContextHelper.getActivity(), placementId, x, y, width, height, usePercentage);
        }
    }

    /**
     * Set event listener
     * 设置事件监听器
     *
     * @param listener Event listener callback / 事件监听器回调
     */
    public void setEventListener(MessageListener listener) {
        RedeemManager.getInstance().setListener(listener);
    }

    public void setPromoReporter(PromoReporter reporter) {
        PromoManager.getInstance().setReporter(reporter);
    }

    /**
     * Pass the activity and container to the ad managers
     * 将Activity和容器传递给广告管理器
     *
     * @param activity  Target activity / 目标Activity
     * @param container Ad root view / 广告根视图
     */
    public void attachAdViews(Activity activity, ViewGroup container) {
        AdManager.getInstance().showAdsInView(activity, container);
        if (BuildSwitches.isMediationMiscEnabled()) {
            MediationMiscSdk.init(activity);
        }

        AnalyticsTracker.getInstance().trackSession();
        AnalyticsTracker.getInstance().onAppOpen();
        RetentionTracker.getInstance().sendRetentionEvent();
        OfferWallManager.getInstance().showOfferWall(activity, container);
    }

    /**
     * Set banner advertisement listener
     * 设置横幅广告监听器
     *
     * @param listener Ad listener callback / 广告监听器回调
     */
    public void setBannerListener(AdEventListener listener) {
        AdManager.getInstance().setBannerAdListener(listener);
    }

    /**
     * Set offer wall listener
     * 设置OfferWall监听器
     *
     * @param listener Offer wall listener callback / OfferWall监听器回调
     */
    public void setOfferWallListener(OfferWallListener listener) {
        OfferWallManager.getInstance().setListener(listener);
    }
}
