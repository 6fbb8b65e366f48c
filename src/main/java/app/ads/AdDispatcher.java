/*
 * Static entry points that turn ad display requests into Runnable tasks and post them to the
 * handler from AppRuntime.getHandler(), so the display work runs later on that handler rather than
 * in the caller. Each method first writes a verbose log entry, then builds one task carrying the
 * activity, the placement id and, for the positioned variants, the x, y, width and height
 * rectangle. tryShowRewardedVideo is the only method that does SDK work on the calling thread,
 * asking AdsBridge to load and check readiness before it decides whether to post anything.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import sdk.AdsBridge;
import codec.StringDecoder;

/**
 * 广告事件分发器：将广告显示请求投递到主线程执行
 */
public class AdDispatcher {
    /**
     * Log tag shared by every entry in this class; it is package-visible and not final, so other
     * code in the package could reassign it.
     */
    static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Only this variant takes a loop flag, which is passed unchanged to its task together with the
     * rectangle.
     */
    public static void showBannerAt(Activity activity, String placementId, int x, int y, int width, int height, boolean loop) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowAdFlyIconWithFlagTask(activity, placementId, x, y, width, height, loop));
    }
    public static void showInterstitialAt(Activity activity, String placementId, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowFlatAdsIconTask(activity, placementId, x, y, width, height));
    }
    public static void showRewardedAt(Activity activity, String placementId, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowMediationIconTask(activity, placementId, x, y, width, height));
    }

    public static void showSmallBannerAt(Activity activity, String placementId, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowOkSpinIconInActivityTask(activity, placementId, x, y, width, height));
    }


    /**
     * No condition is checked in this method itself; it only logs and posts a task built from the
     * activity and placement id.
     */
    public static void checkAndShowInterstitial(Activity activity, String placementId) {
        // 检查广告显示条件并触发广告显示
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowInterstitialForActivityTask(activity, placementId));
    }

    public static void showInterstitial(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowAdUnitForActivityTask(activity, placementId));
    }

    /**
     * The result says whether a show task was queued, not whether an ad was shown: false means
     * nothing was posted.
     */
    public static boolean tryShowRewardedVideo(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The readiness check on the next line runs as soon as this call returns, on the same
        // thread.
        AdsBridge.getInstance().loadBanner(placementId);
        // 检查广告是否就绪并显示
        boolean ready = AdsBridge.getInstance().hasRewardedVideo(placementId);
        if (ready) {
            com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowAdUnitTask(activity, placementId));
            return true;
        }
        return false;
    }
    public static void showCustomAt(Activity activity, String placementId, int x, int y, int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowCashCatIconForActivityTask(activity, placementId, x, y, width, height));
    }

    /**
     * Dispatches by an integer ad type instead of a placement id, and passes the value to the task
     * unchecked.
     */
    public static void showAdById(Activity activity, int adType) {
        // 按广告ID分发
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.AppRuntime.getHandler().post(new ShowAdTypeForActivityTask(activity, adType));
    }
}
