/*
 * Callbacks SessionManager uses to report session start, timed spans and pauses; times are
 * milliseconds from its currentTimestamp, and sessionStartTime receives the session's base time.
 */
package app.session;

import android.app.Activity;

public interface LifecycleListener {
    void onSessionEnd();
    void onSessionStart();
    void onTimeRecorded(String sessionId, long sessionStartTime, long eventStartTime, long duration);
    void onEventTimed(String sessionId, long sessionStartTime, String eventName, long eventStartTime, long duration);
    void onSessionPaused(String sessionId, long sessionStartTime, long duration);
    void onActivityPaused(Activity activity);
    void onActivityResumed(Activity activity);
}
