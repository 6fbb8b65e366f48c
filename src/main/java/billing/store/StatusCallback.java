/*
 * Parses a non-empty reply as a StatusResponse. A nonzero code logs its message as an error, while
 * a zero code records one count event instead. Null or empty bodies do nothing.
 */
package billing.store;

import static util.StringCodec.decode;

import android.text.TextUtils;
import android.util.Log;

import analytics.EventTracker;
import model.StatusResponse;

class StatusCallback implements net.ResponseCallback {

    final BillingManager manager;

    StatusCallback(BillingManager manager) {
        this.manager = manager;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            StatusResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(data.body, StatusResponse.class);
            if (response.code != 0) {
                Log.e(decode(new byte[]{}, ""), response.message);
            } else {
                EventTracker.trackCountFlagged(decode(new byte[]{}, ""), 1, true);
            }
        }
    }
}
