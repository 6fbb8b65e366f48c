/*
 * Delayed retry posted by ReferrerStateListener; when run, it restarts the connection through the
 * same tracker, using the captured context's application context.
 */
package app.referrer;

import android.content.Context;

class ReferrerRetryTask implements Runnable {

    final Context context;
    final ReferrerStateListener stateListener;

    ReferrerRetryTask(ReferrerStateListener stateListener) {
        this.stateListener = stateListener;
        this.context = stateListener.context;
    }

    @Override
    public void run() {
        stateListener.tracker.init(context.getApplicationContext());
    }
}
