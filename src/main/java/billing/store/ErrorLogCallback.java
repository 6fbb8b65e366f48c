/*
 * Handles a server reply by parsing a non-empty body as a SubmitResponse and logging its message
 * as an error when the code is nonzero; nothing else is done with the reply.
 */
package billing.store;

import static util.StringCodec.decode;

import android.text.TextUtils;
import android.util.Log;

import model.SubmitResponse;

class ErrorLogCallback implements net.ResponseCallback {

    final BillingManager manager;

    ErrorLogCallback(BillingManager manager) {
        this.manager = manager;
    }

    public void onResponse(protocol.Reply data) {
        if (!TextUtils.isEmpty(data.body)) {
            SubmitResponse response = com.unity3d.sdk.core.JsonMapper.gson().fromJson(data.body, SubmitResponse.class);
            if (response.code != 0) {
                Log.e(decode(new byte[]{}, ""), response.message);
            }
        }
    }
}
