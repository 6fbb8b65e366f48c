package billing;

import android.text.TextUtils;

/**
 * Launches the Play purchase flow of a SKU; run on the UI thread. With both an obfuscated account
 * id and profile id they go with the flow.
 */
class PurchaseFlowTask implements Runnable {

    final String sku;

    final String accountId;

    final String profileId;

    PurchaseFlowTask(String sku, String accountId, String profileId) {
        this.sku = sku;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    @Override
    public void run() {
        // Both ids must be nonempty. With only one given, it is dropped and the plain purchase is
        // made.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(profileId)) {
            BillingManager.getInstance().purchaseSku(sku);
        } else {
            BillingManager.getInstance().launchSkuFlow(sku, accountId, profileId);
        }
    }
}
