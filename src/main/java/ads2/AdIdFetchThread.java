/*
 * Runs on its own thread to read the advertising ID through the Google Play services client. A
 * non-empty ID is saved in encrypted storage and passed to EventTracker, and the shared session
 * manager's readyToSend flag is set when the ID differs from a decoded reference value.
 */
package ads2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import analytics.EventTracker;
import strings.StringDecoder;
import app.util.AppHelper;

class AdIdFetchThread extends Thread {
    final SessionManager sessionManager;
    final Context context;

    AdIdFetchThread(SessionManager sessionManager, Context context) {
        this.sessionManager = sessionManager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            String id = info.getId();
            if (!TextUtils.isEmpty(id)) {
                AppHelper.putEncryptedString(this.context, StringDecoder.decode(new byte[]{}, ""), id);
                EventTracker.storeValue(id);
                if (!TextUtils.equals(id, StringDecoder.decode(new byte[]{}, ""))) {
                    this.sessionManager.readyToSend = true;
                }
            }
            // Logs even when the ID is empty or null. Any exception from the lookup is swallowed,
            // leaving readyToSend unchanged.
            Log.v(StringDecoder.decode(new byte[]{}, ""), "" + id);
        } catch (Exception e) {
        }
    }
}
