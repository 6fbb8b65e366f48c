package app.ads;

import android.app.Activity;
import android.util.Log;

import sdk.AdsBridge;
import codec.StringDecoder;

/**
 * 广告事件分发器：将广告显示请求投递到主线程执行
 */
public class AdDispatcher {
    static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void showBannerAt(Activity activity, String placementId, int width, int height, int left, int top, boolean b) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.c_2.getHandler().post(new ShowBannerVisibleTask(activity, placementId, width, height, left, top, b));
    }
    public static void showInterstitialAt(Activity activity, String url, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + url);
        com.unity3d.sdk.core.c_2.getHandler().post(new ShowOverlayTask(activity, url, width, height, left, top));
    }
    public static void showRewardedAt(Activity activity, String url, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.c_2.getHandler().post(new ShowBannerAtActivityTask(activity, url, width, height, left, top));
    }

    public static void showSmallBannerAt(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        com.unity3d.sdk.core.c_2.getHandler().post(new BannerShowTask(activity, placementId, width, height, left, top));
    }


    public static void checkAndShowInterstitial(Activity activity, String placementId) {
        // 检查广告显示条件并触发广告显示
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.c_2.getHandler().post(new RewardedCheckTask(activity, placementId));
    }

    public static void showInterstitial(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.c_2.getHandler().post(new OpenUrlTask(activity, placementId));
    }

    public static boolean tryShowRewardedVideo(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdsBridge.getInstance().loadBanner(placementId);
        // 检查广告是否就绪并显示
        boolean ready = AdsBridge.getInstance().hasRewardedVideo(placementId);
        if (ready) {
            com.unity3d.sdk.core.c_2.getHandler().post(new LoadAdTask(activity, placementId));
            return true;
        }
        return false;
    }
    public static void showCustomAt(Activity activity, String url, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + url);
        com.unity3d.sdk.core.c_2.getHandler().post(new BannerLoadTask(activity, url, width, height, left, top));
    }

    public static void showAdById(Activity activity, int adId) {
        // 按广告ID分发
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        com.unity3d.sdk.core.c_2.getHandler().post(new ActivityDispatchTask(activity, adId));
    }
}
