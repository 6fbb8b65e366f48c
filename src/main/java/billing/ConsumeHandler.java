/*
 * Handles the billing library's consume callback for one purchase. Only an OK response marks the
 * purchase processed and reports it as updated, while the manager's listener, if set, receives the
 * result afterwards for every response code.
 */
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import strings.StringDecoder;

class ConsumeHandler implements ConsumeResponseListener {

    final BillingManager2 billingManager;

    final Purchase purchase;

    ConsumeHandler(BillingManager2 billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            billingManager.processedPurchases.add(purchase);
            if (billingManager.listener != null) {
                billingManager.listener.onPurchaseUpdated(purchase);
            }
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
        }
        // Unlike AcknowledgeHandler, this sends the result even on failure, so the listener must
        // handle non-OK codes.
        if (billingManager.listener != null) {
            billingManager.listener.onPurchaseResult(billingResult, purchase, StringDecoder.decode(new byte[]{}, ""));
        }
    }

}
