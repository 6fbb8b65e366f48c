package ad.viewability;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.pubnativenet.adsession.a_2;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @SuppressLint("StaticFieldLeak")
    private static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    private boolean appInBackground;
    private StateListener stateListener;
    private boolean registered;

    private ActivityLifecycleTracker() {
    }

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    private void setAppInBackground(boolean background) {
        if (appInBackground == background) {
            return;
        }
        appInBackground = background;
        if (!registered) {
            return;
        }
        notifySessionsState();
        if (stateListener != null) {
            stateListener.onAppStateChanged(!background);
        }
    }

    private void notifySessionsState() {
        boolean visible = !appInBackground;
        for (a_2 sessionInternal : AdSessionRegistry.getInstance().getAllSessions()) {
            sessionInternal.getAdSessionStatePublisher().a(visible);
        }
    }

    /**
     * Attaches to Application instance
     */
    public void attachTo(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        return runningAppProcessInfo;
    }

    public void register() {
        registered = true;
        appInBackground = false;
        notifySessionsState();
    }

    public void unregister() {
        registered = false;
        appInBackground = false;
        stateListener = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setAppInBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }

        boolean appImportanceInBackground = getRunningAppProcessInfo().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        boolean allWindowsInBackground = true;

        for (a_2 sessionInternal : AdSessionRegistry.getInstance().getTrackingSessions()) {
            if (sessionInternal.f()) {
                View adView = sessionInternal.c();
                if (adView != null && adView.hasWindowFocus()) {
                    allWindowsInBackground = false;
                }
            }
        }

        setAppInBackground(appImportanceInBackground && allWindowsInBackground);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface StateListener {
        void onAppStateChanged(boolean foreground);
    }

}
