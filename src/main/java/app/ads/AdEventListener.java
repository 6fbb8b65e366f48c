/*
 * Declares the callbacks through which ad, promo, purchase and session events reach a listener.
 * AbstractAdEventListener implements each one by forwarding it to a single sendEvent call. String
 * callbacks take a raw value, the purchase-related ones take typed lists from the SDK core, and
 * onNetOptEnabled takes a flag. Methods that return boolean let the listener report a result back
 * to the caller, while void ones only notify.
 */
package app.ads;

import com.unity3d.sdk.core.ProductInfo;
import com.unity3d.sdk.core.OrderRecord;
import com.unity3d.sdk.core.PurchaseInfo;
import java.util.List;

public interface AdEventListener {
    boolean onOfferSuccess(String value);

    boolean onProducts(List<ProductInfo> items);

    boolean onOrder(String value);

    boolean onExchangeItems(String value);

    boolean isRewardedReady(String value);

    void onPromoImpression(String value);

    boolean onGrantedItems(List<PurchaseInfo> items);

    boolean onClientId(String value);

    boolean onPaidOrders(List<OrderRecord> items);

    boolean onMessage(String value);

    boolean hasPendingCallback(String value);

    boolean onOrders(String value);

    boolean onSession(String value);

    boolean onAdLoaded(String value);

    void onPromoShow(String value);

    void onPromoReward(String value);

    boolean onPromoClick(String value);

    void onAdDismissed(String value);

    void onOfferFailure(String value);

    void onAdLoadFailed(String value);

    void onAdRevenue(String value);

    boolean onAdRewarded(String value);

    void resetAll();

    boolean onExchangeResult(String value);

    void onAdDisplayed(String value);

    boolean isPlacementValid(String value);

    boolean onNetOptEnabled(boolean enabled);

    void onAdClicked(String value);

    void onAdClosed(String value);

    void onAdRequested(String value);

    boolean onSubscriptions(List<ProductInfo> items);
}
