/*
 * Forwards activity lifecycle events to the static AdsManager hooks and counts the activities that
 * are currently started.
 */
package ads3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands the app's activity lifecycle to AdsManager; the first activity started brings the app to
 * the foreground, which is AdsManager.onStart.
 */
class AdsActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities between start and stop; it falls back to 0 when the app leaves the foreground, so
     * a later start fires onStart again.
     */
    private int started = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdsManager.onActivityStarted(activity);
        // The post-increment tests the old value, so only the step from 0 to 1 fires onStart, and
        // it does so after the activity hook.
        if (started++ == 0) {
            AdsManager.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdsManager.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdsManager.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // No stop hook is forwarded; the decrement only lets the next 0-to-1 start be detected.
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdsManager.onActivityDestroyed(activity);
    }
}
