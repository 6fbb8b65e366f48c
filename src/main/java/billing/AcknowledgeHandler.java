/*
 * Handles the billing library's acknowledgement callback for one purchase. It records the purchase
 * in the owning manager's processed set, reports it to that manager's listener if one is set,
 * first as updated and then as a result with the billing result, and logs the purchase JSON.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import strings.StringDecoder;

class AcknowledgeHandler implements AcknowledgePurchaseResponseListener {

    final BillingManager2 billingManager;

    final Purchase purchase;

    AcknowledgeHandler(BillingManager2 billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The purchase is marked processed whatever response code the acknowledgement returned;
        // only the listener calls are skipped when no listener is set.
        billingManager.processedPurchases.add(purchase);
        if (billingManager.listener != null) {
            billingManager.listener.onPurchaseUpdated(purchase);
            billingManager.listener.onPurchaseResult(billingResult, purchase, StringDecoder.decode(new byte[]{}, ""));
        }
        DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
    }


}
