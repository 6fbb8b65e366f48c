/*
 * Runnable that builds a request holding one SKU with the i_2 builder and sends it to the
 * manager's billingClient together with the stored callback.
 */
package billing;

class SkuRequestTask implements Runnable {

    final BillingManager2 billingManager;
    final String sku;
    final com.android.billingclient.api.j_2 callback;

    SkuRequestTask(BillingManager2 billingManager, String sku, com.android.billingclient.api.j_2 callback) {
        this.billingManager = billingManager;
        this.sku = sku;
        this.callback = callback;
    }


    @Override
    public void run() {
        com.android.billingclient.api.i_2.a_2 builder = com.android.billingclient.api.i_2.newBuilder();
        builder.gc(sku);
        billingManager.billingClient.a(builder.build(), callback);
    }
}
