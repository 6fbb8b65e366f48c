/*
 * Default AdEventListener that reacts to callbacks only by writing error-level log entries;
 * onMessage is the one callback that logs nothing. The methods keep no state and call no other
 * component, so they may be invoked in any order and any number of times. Every boolean callback
 * returns true unconditionally, whatever its argument, so a caller that branches on the result
 * always takes the true path.
 */
package app.ads;

import android.util.Log;

import java.util.List;

import codec.StringDecoder;

/**
 * 广告事件监听器的默认实现，仅输出日志
 */
public class AdLogListener implements AdEventListener {

    /**
     * Private and static, so every instance of this listener logs under the same tag.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean onAdLoaded(String value) {
        // The argument is ignored here; only some callbacks append their value to the message.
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
    public boolean onOrders(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public void onAdRevenue(String value) {
        // String concatenation renders a null value as the text null instead of throwing.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdDismissed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdClicked(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onPromoReward(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdClosed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onAdDisplayed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public void onPromoImpression(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + value);
    }

    @Override
    public boolean onExchangeItems(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public boolean isRewardedReady(String value) {
        // Reports readiness without looking at the placement, so code using this default treats
        // every placement as ready.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onOrder(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{},
                ""));
        return true;
    }

    @Override
    public boolean isPlacementValid(String value) {
        // Any placement string, including null or empty, is reported valid.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Writes no log entry at all; it only returns true.
     */
    @Override
    public boolean onMessage(String value) {
        return true;
    }

    @Override
    public boolean onSession(String value) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onClientId(String value) {
        // The client id value is written to the log in full.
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
    public boolean onExchangeResult(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Whatever failure detail the value carries is not logged; only a fixed message is written.
     */
    @Override
    public void onAdLoadFailed(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean onPromoClick(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onAdRewarded(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onNetOptEnabled(boolean enabled) {
        // The boolean is concatenated as the text true or false.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, "") + enabled);
        return true;
    }

    @Override
    public boolean onGrantedItems(List<com.unity3d.sdk.core.PurchaseInfo> list) {
        // The list is never read or iterated, so a null or empty list gives the same single log
        // entry.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onOfferSuccess(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onProducts(List<com.unity3d.sdk.core.ProductInfo> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onSubscriptions(List<com.unity3d.sdk.core.ProductInfo> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onPaidOrders(List<com.unity3d.sdk.core.OrderRecord> list) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onPromoShow(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void resetAll() {
        // There is no state in this class to reset, so this only logs.
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onOfferFailure(String value) {
        Log.e(TAG,
                StringDecoder.decode(new byte[]{}, ""));
    }
}
