/*
 * Handles the reply to an exchange action. A nonzero code logs the message and stops. Success
 * records a count event and removes the key from the manager's pendingPurchases.
 */
package billing.store;

import static util.StringCodec.decode;

import android.text.TextUtils;
import android.util.Log;

import analytics.EventTracker;
import model.ExchangeActionResponse;

class RemoveKeyOnSuccessCallback implements net.ResponseCallback {

    private String key;
    final BillingManager manager;

    RemoveKeyOnSuccessCallback(BillingManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            ExchangeActionResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(data.body, ExchangeActionResponse.class);
            if (response.code != 0) {
                Log.e(decode(new byte[]{}, ""), response.message);
                return;
            }
            EventTracker.trackCountFlagged(decode(new byte[]{}, ""), 1, true);

            // A null or empty key skips the removal, so only the event is tracked.
            if (!TextUtils.isEmpty(key)) {
                manager.pendingPurchases.remove(key);
            }
        }
    }
}
