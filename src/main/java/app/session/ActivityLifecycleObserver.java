/*
 * Feeds Android activity lifecycle callbacks into a SessionManager by reading and writing its
 * fields directly. Start and stop move mStartedCounter, and the session is suspended when the
 * count returns to zero. Resume stores a start time under the activity's class name in
 * timerStarts, and pause ends the timed event for that name. Resume also compares the current time
 * with a stored time. After a gap over 30 seconds it tracks an event and sets createNewSession
 * before starting or checking the session.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import analytics.AppContext;
import app.util.AppHelper;
import analytics.EventTracker;
import app.util2.LogUtil;
import strings.StringDecoder;

class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    final SessionManager sessionManager;
    ActivityLifecycleObserver(SessionManager sessionManager){
        this.sessionManager =  sessionManager;
    }
    @Override
    public void onActivityCreated(Activity activity,  Bundle bundle) {
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+ activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+  activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Exceptions in this block are discarded, so the timing and session-end steps below still
        // run.
        try {
            if (sessionManager.listener!= null)
                sessionManager.listener.onActivityPaused(activity);
            Log.v(StringDecoder.decode(new byte[]{  }, ""), StringDecoder.decode(new byte[]{  }, ""));
            AppHelper.putLong(AppContext.getContext(), StringDecoder.decode(new byte[]{  }, ""), System.currentTimeMillis());
        }catch (Exception e){ }
        String className = activity.getComponentName().getClassName();
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+ className);
        // Closes the timed event that onActivityResumed opened under the same class name.
        sessionManager.endTimedEvent(className);
        // onSessionEnd is reported on every pause, not only when the last activity stops.
        if (sessionManager.listener!=null)
            sessionManager.listener.onSessionEnd();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if (sessionManager.listener!= null)
                sessionManager.listener.onActivityResumed(activity);
            Log.v(StringDecoder.decode(new byte[]{  }, ""), StringDecoder.decode(new byte[]{  }, ""));
            // Falls back to 0 when nothing is stored, so the difference becomes the full current
            // epoch time and the gap check below passes.
            long lastSeen = AppHelper.getLong(AppContext.getContext(), StringDecoder.decode(new byte[]{  }, ""), 0L);
            long difference = System.currentTimeMillis() - lastSeen;
            Log.v(StringDecoder.decode(new byte[]{  }, ""),  StringDecoder.decode(new byte[]{  }, "") + difference);
            // Reset on each resume and set to true only when the gap exceeds 30000 ms: a stored
            // time 45000 ms ago sets it, and one 10000 ms ago leaves it false.
            sessionManager.createNewSession = false;
            if (difference > 30000) {
                EventTracker.trackMapWithFlags(StringDecoder.decode(new byte[]{  }, ""), null,   true, false);
                   AppHelper.putLong(AppContext.getContext(), StringDecoder.decode(new byte[]{  }, ""), System.currentTimeMillis());
                try{
                    LogUtil.logInfo(AppContext.getContext(),   StringDecoder.decode(new byte[]{  }, ""));
                    Log.v(StringDecoder.decode(new byte[]{  }, ""), StringDecoder.decode(new byte[]{  }, ""));
                }catch (Exception e){
                    e.printStackTrace();}
                sessionManager.createNewSession =  true;
            }
        }catch(Exception e){
            e.printStackTrace();}
        String className = activity.getComponentName().getClassName();
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+  className);
        sessionManager.timerStarts.put(className, sessionManager.currentTimestamp());
        // createNewSession already holds this resume's value when startSession and
        // checkSessionExpired run.
        if (!sessionManager.isActive) sessionManager.startSession();
        sessionManager.checkSessionExpired();
        // Clamps the counter, which falls below zero when stops outnumber starts.
        if(sessionManager.mStartedCounter<0){
            sessionManager.mStartedCounter = 0;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+  activity.getComponentName().getClassName());
        sessionManager.mStartedCounter++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sessionManager.logDebug(StringDecoder.decode(new byte[]{  }, "")+ activity.getComponentName().getClassName());
        sessionManager.mStartedCounter--;
        // All started activities have been stopped.
        if(sessionManager.mStartedCounter==0){
            // The check is for exact equality, so a count that has gone below zero skips
            // suspension until onActivityResumed clamps it.
            sessionManager.suspendSession(StringDecoder.decode(new byte[]{  }, ""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
