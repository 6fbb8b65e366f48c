package billing;

import android.text.TextUtils;

/**
 * Launches the Play purchase flow of a SKU; run on the UI thread. With both an obfuscated account
 * id and profile id they go with the flow.
 */
class DispatchTask implements Runnable {

    final String sku;

    final String accountId;

    final String profileId;

    DispatchTask(String sku, String accountId, String profileId) {
        this.sku = sku;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(profileId)) {
            BillingManager.getInstance().isPurchased(sku);
        } else {
            BillingManager.getInstance().isSignatureValid(sku, accountId, profileId);
        }
    }
}
