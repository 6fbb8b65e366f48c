/*
 * Registers one shared instance with the Application and stores each created or resumed activity
 * as AppRuntime's current activity. When an activity is destroyed, it clears that field only if
 * the destroyed activity is still the one stored, so a newer activity that has already replaced it
 * is kept.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.unity3d.sdk.core.AppRuntime;

/** Follows every activity of the app, so that the runtime always knows the one in front. */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so the field holds the activity even before its
        // first resume.
        AppRuntime.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppRuntime.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An identity check: if another activity was created or resumed since, that newer one
        // stays stored.
        if (AppRuntime.getCurrentActivity() == activity) {
            AppRuntime.setCurrentActivity(null);
        }
    }
}
