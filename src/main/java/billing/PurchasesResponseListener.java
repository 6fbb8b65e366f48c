/*
 * Callback that turns each returned detail into a p_2 built from its original JSON and signature.
 * It wraps that list together with the result in a p_2.b_2 and hands it to the BillingManager
 * reached through the PurchaseHistoryQueryTask. When the response code is not 0, it only logs.
 */
package billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

class PurchasesResponseListener implements com.android.billingclient.api.r_2 {

    final PurchaseHistoryQueryTask historyTask;

    PurchasesResponseListener(PurchaseHistoryQueryTask historyTask) {
        this.historyTask = historyTask;
    }

    @Override
    public void d(com.android.billingclient.api.h_2 result, List<com.android.billingclient.api.q_2> details) {
        // Any exception, including one thrown while the manager handles the result, is caught and
        // printed, so it never leaves the callback.
        try {
            if (result.getResponseCode() == 0) {
                List<com.android.billingclient.api.p_2> purchases = new ArrayList<>();
                for (com.android.billingclient.api.q_2 detail : details) {
                    purchases.add(new com.android.billingclient.api.p_2(detail.getOriginalJson(), detail.getSignature()));
                }
                com.android.billingclient.api.p_2.b_2 purchaseResult = new com.android.billingclient.api.p_2.b_2(result, purchases);
                DebugLog.debug(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + result + StringDecoder.d(new byte[]{}, "") + purchaseResult.getPurchasesList()
                );
                historyTask.billingManager.handlePurchaseResult(purchaseResult);
            } else {
                // With a non-zero code, nothing is passed on, and only the code and the result's
                // Oi() value are logged.
                Log.d(StringDecoder.d(new byte[]{}, ""),
                                String.format(StringDecoder.d(new byte[]{}, ""), result.getResponseCode(), result.Oi()
                        )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
