package billing.store;

import android.text.TextUtils;

class ShopListCallback implements net.ResponseCallback {

    final BillingManager outer;

    ShopListCallback(BillingManager manager) {
        outer = manager;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            outer.handleCatalog(data.body);
        }
    }
}
