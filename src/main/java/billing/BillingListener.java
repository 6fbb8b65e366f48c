package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface BillingListener {

    /**
     * Invoked with a billing response code.
     *
     * @param responseCode Response code
     */
    void onResponseCode(int responseCode);

    /**
     * Invoked with the result of handling a purchase.
     *
     * @param billingResult Billing result
     * @param purchase      Purchase details
     * @param type          The purchase's type
     */
    void onPurchaseUpdated(BillingResult billingResult, Purchase purchase, String type);

    /**
     * Invoked when the in-app and subscription SKU queries are done.
     */
    void onRestoreComplete();

    /**
     * Invoked for a purchase of a registered in-app SKU.
     *
     * @param originalJson Purchase specific original JSON string
     * @param signature   Purchase's signature
     */
    void onPurchaseSuccess(String originalJson, String signature);

    /**
     * Invoked for a purchase of a registered subscription SKU.
     *
     * @param purchaseJson Purchase JSON with the package name added, or empty if it could not be built
     */
    void onSubscriptionPurchaseJson(String purchaseJson);
}
