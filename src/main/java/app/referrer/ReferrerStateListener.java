/*
 * Receives the install referrer service's connection result for one InstallReferrerTracker.init
 * call. On success it reads the referrer details and, when a timestamp is set, hands a non-empty
 * referrer to the tracker and marks it handled. Each listed or unlisted result then ends the
 * connection. On disconnect it reconnects at once up to 100 times, then posts a delayed
 * ReferrerRetryTask every three minutes until the shared counter reaches 120.
 */
package app.referrer;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

class ReferrerStateListener implements InstallReferrerStateListener {

    final Context context;
    final InstallReferrerTracker tracker;

    ReferrerStateListener(InstallReferrerTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerResponse.OK:
                Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
                try {
                    ReferrerDetails response = tracker.referrerClient.getInstallReferrer();
                    // When both timestamps are zero, the details count as having no referrer data,
                    // so nothing is handled and the flag stays false.
                    if (response.getInstallBeginTimestampSeconds() > 0 || response.getReferrerClickTimestampSeconds() > 0) {
                        String referrer = response.getInstallReferrer();
                        Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, "") + referrer);
                        if (!TextUtils.isEmpty(referrer)) {
                            tracker.handleReferrer(context.getApplicationContext(), referrer);
                            // Set only after handleReferrer returns, which stops further retries
                            // on later disconnects.
                            InstallReferrerTracker.referrerHandled = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
                break;
            case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
                break;
        }
        // Reached for every response code, including codes the switch does not list, so the
        // connection is always closed after setup finishes.
        if (tracker.referrerClient != null) {
            tracker.referrerClient.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.v(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
        if (tracker.referrerClient != null) {
            tracker.referrerClient.endConnection();
        }
        // First phase: while no referrer has been handled, it reconnects at once. retryCount
        // values 0 to 99 give 100 immediate attempts.
        if (!InstallReferrerTracker.referrerHandled && (InstallReferrerTracker.retryCount) < 100) {
            InstallReferrerTracker.retryCount++;
            tracker.init(context.getApplicationContext());
            return;
        }
        if (InstallReferrerTracker.referrerHandled) {
            return;
        }
        InstallReferrerTracker.retryCount++;
        // Second phase: counts 101 to 119 each post one retry, giving 19 delayed attempts. At 120
        // the pending task is removed and retrying stops.
        if (InstallReferrerTracker.retryCount >= 120) {
            if (tracker.retryTask != null) {
                InstallReferrerTracker.handler.removeCallbacks(tracker.retryTask);
                tracker.retryTask = null;
            }
            return;
        }
        if (tracker.retryTask == null) {
            tracker.retryTask = new ReferrerRetryTask(this);
        }
        // 1000 * 60 * 3 = 180000 ms, or three minutes. The same task object is reused, so the
        // removeCallbacks above clears every posting of it.
        InstallReferrerTracker.handler.postDelayed(tracker.retryTask, 1000 * 60 * 3);
    }
}
