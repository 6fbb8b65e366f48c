/*
 * Runnable that asks the manager's billing client for purchases of one product type and receives
 * the answer through a PurchasesResponseListener wrapping this task.
 */
package billing;

import strings.StringDecoder;

class PurchaseHistoryQueryTask implements Runnable {

    final BillingManager2 billingManager;

    final String productType;

    PurchaseHistoryQueryTask(BillingManager2 billingManager, String productType) {
        this.billingManager = billingManager;
        this.productType = productType;
    }

    @Override
    public void run() {
        // For one decoded type, the query is skipped when isSubscriptionSupported returns false.
        if (productType.equals(StringDecoder.decode(new byte[]{}, "")) && !billingManager.isSubscriptionSupported()) {
            return;
        }
        billingManager.billingClient.a(productType, new PurchasesResponseListener(this));
    }

}
