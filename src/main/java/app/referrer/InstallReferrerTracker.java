/*
 * Connects to the install referrer service through one shared instance and, once a referrer string
 * arrives, logs selected query parameters as an event, sends the raw string as an immediate event,
 * stores it encrypted and passes it to an optional listener. init opens the connection with a
 * ReferrerStateListener, which reads the result and, on disconnect, calls init again or schedules
 * ReferrerRetryTask on the static handler. The static referrerHandled flag, retryCount and
 * retryTask are shared with that listener to stop or limit retries. processStoredReferrer resends
 * a previously stored value.
 */
package app.referrer;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.EventTracker;

import app.util.AppHelper;
import app.util2.LogUtil;

/**
 * Install Referrer Tracker
 */
public class InstallReferrerTracker {

    public static String TAG = decode(new byte[]{}, "");

    /**
     * Set by ReferrerStateListener once a non-empty referrer has been handled; while it stays
     * false, disconnects keep triggering reconnects. Being static, it spans the whole process
     * rather than one instance.
     */
    static boolean referrerHandled = false;
    /**
     * Counts reconnect attempts across all disconnects; ReferrerStateListener reconnects at once
     * below 100 and stops scheduling delayed retries at 120.
     */
    static int retryCount = 0;

    /**
     * Runs the delayed ReferrerRetryTask; the no-argument constructor binds it to the looper of
     * the thread that loads this class.
     */
    static final Handler handler = new Handler();

    /**
     * Replaced on every init call, retries included, and read by ReferrerStateListener to fetch
     * details and end the connection.
     */
    InstallReferrerClient referrerClient;
    private ReferrerListener listener;

    /**
     * The single pending delayed retry, kept so it can be removed from the handler when retries
     * run out.
     */
    Runnable retryTask = null;

    /**
     * Set referrer listener
     */
    public void setListener(ReferrerListener listener) {
        this.listener = listener;
    }

    /**
     * Use Initialization-on-Demand Holder pattern for thread-safe singleton
     */
    private static class InstanceHolder {
        private static final InstallReferrerTracker instance = new InstallReferrerTracker();
    }

    /**
     * Get singleton instance
     */
    public static InstallReferrerTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Get cached referrer
     */
    public String getInstallReferrer() {
        // Returns the stored encrypted value, or an empty string as the default when nothing has
        // been stored.
        return AppHelper.getEncryptedString(com.unity3d.sdk.core.AppRuntime.getContext(), decode(new byte[]{}, ""), "");
    }

    public void init(Context context) {
        // A restricted context skips the connection entirely, so neither a referrer nor any retry
        // follows.
        if (context.isRestricted()) {
            return;
        }

        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new ReferrerStateListener(this, context));
    }

    /**
     * Process stored referrer
     */
    public void processStoredReferrer() {
        String ref = getInstallReferrer();
        if (!TextUtils.isEmpty(ref)) {
            // Only a non-empty stored value is sent again through saveReferrer; it is not
            // re-parsed, re-stored or passed to the listener.
            saveReferrer(ref);
        }
    }

    /**
     * Handle referrer
     */
    final void handleReferrer(Context context, String referrer) {
        try {
            // Failures while tracking parameters are only printed, so the raw referrer is still
            // sent, stored and passed on.
            trackReferrerParams(context, referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveReferrer(referrer);

        // Save cache referrer
        AppHelper.putEncryptedString(context, decode(new byte[]{}, ""), referrer);

        // Notify listener
        if (listener != null) {
            listener.onReferrerReceived(referrer);
        }
    }

    /**
     * Parse and track referrer params
     */
    private void trackReferrerParams(Context context, String referrer) {
        // The referrer is appended after decoded text and the package name, so that its key=value
        // pairs can be read with getQueryParameter.
        String packageName = context.getPackageName();
        // Parse URL query parameters
        Uri uri = Uri.parse(decode(new byte[]{}, "") + packageName + decode(new byte[]{}, "") + referrer);

        // Collect the listed query parameters into params
        List<String> paramKeys = Arrays.asList(
                decode(new byte[]{}, ""),
                decode(new byte[]{}, ""),
                decode(new byte[]{}, ""),
                decode(new byte[]{}, ""),
                decode(new byte[]{}, "")
        );

        // LinkedHashMap keeps the collected parameters in the same order as the key list.
        Map<String, String> params = new LinkedHashMap<>();
        for (String key : paramKeys) {
            collectParam(uri, key, params);
        }

        for (Map.Entry<String, String> param : params.entrySet()) {
            Log.v(TAG, decode(new byte[]{}, "") + param.getKey() + decode(new byte[]{}, "") + param.getValue());
        }
        LogUtil.logEventWithParams(context, decode(new byte[]{}, ""), params);

    }

    /**
     * Send install referrer event
     */
    private void saveReferrer(String referrer) {
        try {
            // Sends the raw referrer as an immediate event; a failure is only printed, so the
            // caller carries on.
            EventTracker.sendImmediateEvent(decode(new byte[]{}, ""), referrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InstallReferrerTracker() {
    }

    private void collectParam(Uri uri, String key, Map<String, String> params) {
        String value = uri.getQueryParameter(key);
        // Missing or empty values are left out, so params can hold fewer than five keys, or none.
        // A repeated key yields the first value getQueryParameter returns.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
