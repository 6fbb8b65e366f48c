/*
 * Passes a non-empty reply body to the manager's handleCatalog; null or empty bodies are dropped
 * without logging.
 */
package billing.store;

import android.text.TextUtils;

class ShopListCallback implements net.ResponseCallback {

    final BillingManager manager;

    ShopListCallback(BillingManager manager) {
        this.manager = manager;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            manager.handleCatalog(data.body);
        }
    }
}
