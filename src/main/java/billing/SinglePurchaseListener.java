/*
 * Listener whose only action on a consume response is a debug log, under this class's name, of the
 * billing result's response code and the purchase token, separated by a space.
 */
package billing;

import com.android.billingclient.api.BillingResult;

/** Logs the answer to a single SKU's purchase query. */
class SinglePurchaseListener implements com.android.billingclient.api.j_2 {

    final BillingManager2 billingManager;

    SinglePurchaseListener(BillingManager2 billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        DebugLog.debug("SinglePurchaseListener", billingResult.getResponseCode() + " " + purchaseToken);
    }
}
