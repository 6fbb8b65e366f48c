package billing;

import strings.StringDecoder;

class QueryPurchasesTask implements Runnable {

    final BillingManager2 uploader;

    QueryPurchasesTask(BillingManager2 uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        long startMillis = System.currentTimeMillis();
        com.android.billingclient.api.p_2.b_2 purchaseResult = uploader.billingClient.hc(StringDecoder.d(new byte[]{}, ""));

        DebugLog.verbose(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + (System.currentTimeMillis() - startMillis) + StringDecoder.d(new byte[]{}, ""));

        if (uploader.isSubscriptionSupported()) {
            com.android.billingclient.api.p_2.b_2 subscriptionResult = uploader.billingClient.hc(StringDecoder.d(new byte[]{}, ""));

            DebugLog.verbose(StringDecoder.d(new byte[]{}, ""),
                StringDecoder.d(new byte[]{}, "") + (System.currentTimeMillis() - startMillis) + StringDecoder.d(new byte[]{}, ""));
            DebugLog.verbose(StringDecoder.d(new byte[]{}, ""),
                StringDecoder.d(new byte[]{}, "") + subscriptionResult.getResponseCode()
                        + StringDecoder.d(new byte[]{}, "") + subscriptionResult.getPurchasesList().size());
            if (subscriptionResult.getResponseCode() == 0) {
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
        uploader.handlePurchaseResult(purchaseResult);
    }
}
