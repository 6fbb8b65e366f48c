package app.ads;

import android.util.Log;

import java.util.List;

import codec.StringDecoder;

/**
 * 广告事件监听器的默认实现，仅输出日志
 */
public class AdLogListener implements AdEventListener {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean notifyPlacement(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public void onAdRequested(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
    }

    @Override
    public boolean onAdError(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public void onAdImpression(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdDismissed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdCompleted(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdStarted(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void reportAdShown(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean isInterstitialReady(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public boolean isRewardedReady(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isBannerReady(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public boolean isPlacementValid(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isPlacementEnabled(String value) {
        return true;
    }

    @Override
    public boolean isAdExpired(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isPlacementCapped(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                "") + value);
        return true;
    }

    @Override
    public boolean hasPendingCallback(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public boolean isPlacementBlocked(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onAdFailed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isClickTracked(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isRewardGranted(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean setMuted(boolean muted) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + muted);
        return true;
    }

    @Override
    public boolean reportSessionEvents(List<com.unity3d.sdk.core.PurchaseInfo> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean canShowPlacement(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean canShowPlacements(List<com.unity3d.sdk.core.ProductInfo> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean reportRequests(List<com.unity3d.sdk.core.ProductInfo> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean reportInstalls(List<com.unity3d.sdk.core.OrderRecord> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onAdLoadStarted(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void resetAll() {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void clearPlacement(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }
}
