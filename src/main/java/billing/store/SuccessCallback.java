/*
 * Starts a purchase only after a token reply. The stored sku id goes to
 * BillingFacade.launchPurchase only when the body is non-empty, the code is zero and data is
 * present. A nonzero code is logged, and missing data stops without notice.
 */
package billing.store;

import static util.StringCodec.decode;

import android.text.TextUtils;
import android.util.Log;

import billing.BillingFacade;
import model.TokenResponse;

class SuccessCallback implements net.ResponseCallback {

    private String skuId;
    final BillingManager manager;

    SuccessCallback(BillingManager manager, String skuId) {
        this.manager = manager;
        this.skuId = skuId;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            TokenResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(data.body, TokenResponse.class);
            if (response.code != 0) {
                Log.e(decode(new byte[]{}, ""), response.message);
                return;
            }
            if (response.data == null) {
                return;
            }
            BillingFacade.launchPurchase(skuId);
        }
    }
}
