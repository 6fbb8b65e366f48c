/*
 * Runs one purchase query through the manager's billingClient. When the manager reports
 * subscription support, it runs a second query and merges that query's purchases into the first
 * result. The combined result then goes to handlePurchaseResult. Time elapsed since the start is
 * logged after each query.
 */
package billing;

import strings.StringDecoder;

class QueryPurchasesTask implements Runnable {

    final BillingManager2 billingManager;

    QueryPurchasesTask(BillingManager2 billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        long startMillis = System.currentTimeMillis();
        com.android.billingclient.api.p_2.b_2 purchaseResult = billingManager.billingClient.hc(StringDecoder.d(new byte[]{}, ""));

        DebugLog.verbose(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + (System.currentTimeMillis() - startMillis) + StringDecoder.d(new byte[]{}, ""));

        // Without subscription support, only the first query's result is used, and its response
        // code is logged but does not stop the hand-off.
        if (billingManager.isSubscriptionSupported()) {
            com.android.billingclient.api.p_2.b_2 subscriptionResult = billingManager.billingClient.hc(StringDecoder.d(new byte[]{}, ""));

            DebugLog.verbose(StringDecoder.d(new byte[]{}, ""),
                StringDecoder.d(new byte[]{}, "") + (System.currentTimeMillis() - startMillis) + StringDecoder.d(new byte[]{}, ""));
            DebugLog.verbose(StringDecoder.d(new byte[]{}, ""),
                StringDecoder.d(new byte[]{}, "") + subscriptionResult.getResponseCode()
                        + StringDecoder.d(new byte[]{}, "") + subscriptionResult.getPurchasesList().size());
            if (subscriptionResult.getResponseCode() == 0) {
                // Only a code-0 subscription result is merged, and it is appended into the first
                // result's own list. The merged object keeps the first query's response code.
                purchaseResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
            } else {
                DebugLog.error(StringDecoder.d(new byte[]{}, ""),
                                StringDecoder.d(new byte[]{}, ""));
            }
        } else {
            if (purchaseResult.getResponseCode() == 0) {
                DebugLog.verbose(StringDecoder.d(new byte[]{}, ""),
                        StringDecoder.d(new byte[]{}, ""));
            } else {
                DebugLog.debug(StringDecoder.d(new byte[]{}, ""),
                                StringDecoder.d(new byte[]{}, "") + purchaseResult.getResponseCode());
            }
        }
        // Reached on every branch, so the result is passed on even when a query returned a
        // non-zero code.
        billingManager.handlePurchaseResult(purchaseResult);
    }
}
