/*
 * Tracks usage sessions and reports them to a LifecycleListener. start, which a static flag limits
 * to once per process, fixes a monotonic clock base and registers a broadcast receiver and
 * activity lifecycle callbacks. It then begins a session and posts a timeout task on the shared
 * handler. Each recordSessionTime reports the span since lastActiveTime, advances that value and
 * re-arms the timeout. suspendSession and the receiver clear isActive, after which timed events
 * are dropped. checkSessionExpired starts a fresh session once the idle gap exceeds the timeout
 * plus ten seconds.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import analytics.AppContext;
import app.util.StringDecoder;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SessionManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private boolean DEBUG = false;
    /**
     * While false, reportTimedEvent and suspendSession do nothing; resetSession sets it back to
     * true.
     */
    boolean isActive = true;
    /**
     * When true, resetSession issues a new session id and base time; otherwise it keeps them and
     * only moves sessionStartTime and lastActiveTime.
     */
    boolean createNewSession = true;
    private boolean wasInBackground = false;
    private boolean debugLogged = false;
    private long sessionStartTime = 0;
    /**
     * Paired with wallClockBase so that currentTimestamp advances with elapsedRealtime rather than
     * with changes to the device clock.
     */
    private long elapsedBase = SystemClock.elapsedRealtime();
    private long wallClockBase = System.currentTimeMillis();
    /**
     * Static, so once any instance has started, every later start call in the process logs an
     * error and returns.
     */
    private static boolean initialized;
    private List<Activity> activities = null;
    int mStartedCounter = 0;
    private String sessionId = StringDecoder.decode(new byte[]{}, "");
    /**
     * Start time of the current session id, passed to listeners as sessionStartTime; unlike
     * sessionStartTime, it stays fixed when a reset keeps the id.
     */
    private long sessionBaseTime = 0;
    private final Random random = new Random();
    private long lastActiveTime = 0;
    private long timeoutSeconds = 30;
    private ActionReceiver receiver;
    private Activity activity;
    /**
     * Start timestamps keyed by event name, in insertion order; endTimedEvent removes an entry, so
     * each start can be ended only once.
     */
    final Map<String, Long> timerStarts = new LinkedHashMap<>();
    LifecycleListener listener;
    private final Runnable timeoutRunnable = new ForegroundCheckTask(this);

    private class ActionReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                // Records the active span only if still active, then marks the session inactive.
                if (isActive)
                    recordSessionTime();
                isActive = false;
            } else {
                StringDecoder.decode(new byte[]{},
                        "").equals(action);
            }
        }
    }

    /**
     * Order matters here: the clock is reset before any timestamp is taken, and listener is
     * assigned before startSession so that onSessionStart reaches it.
     */
    public void start(Context context, LifecycleListener listener) {
        if (initialized) {
            Log.e(TAG,
                    StringDecoder.decode(new byte[]{},
                            ""));
            return;
        }
        resetClock();
        receiver = new ActionReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.getApplicationContext().registerReceiver(receiver, filter);

        Application app = (Application) context.getApplicationContext();

        DEBUG = isDebuggable(context);

        if (activities != null) {
            activities.clear();
        }
        activities = new LinkedList<>();

        this.listener = listener;
        startSession();
        registerLifecycleCallbacks(app);

        // Posts the timeout task after timeoutSeconds * 1000 ms, which is 30,000 with the default.
        AppContext.getHandler().postDelayed(timeoutRunnable, timeoutSeconds * 1000);

        initialized = true;
    }

    private boolean removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            return activities.remove(activity);
        }
        return false;
    }

    private boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // True when the FLAG_DEBUGGABLE bit is set in the application flags; this value gates
        // logDebug.
        return 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * Notifies the listener, when one is set, before resetSession takes the new start time.
     */
    final void startSession() {
        logDebug(StringDecoder.decode(new byte[]{},
                "") + sessionStartTime);
        if (listener != null) {
            listener.onSessionStart();
        }
        resetSession();
    }

    /**
     * Callers check listener for null; events are dropped while the session is inactive.
     */
    private void reportTimedEvent(String sessionId, long sessionStartTime, String eventName, long eventStartTime, long duration) {
        if (!isActive)
            return;
        listener.onEventTimed(sessionId, sessionStartTime, eventName, eventStartTime, duration);
    }

    /**
     * For a name with no recorded start, remove returns null and unboxing it throws; the catch
     * swallows that, so nothing is reported. A start at 5,000 ended at 7,500 gives 2,500 ms.
     * Session time is recorded in every case.
     */
    final void endTimedEvent(String name) {
        long currentTime = -1;
        long duration = -1;
        try {
            if (!TextUtils.isEmpty(name)) {
                currentTime = timerStarts.remove(name);
                duration = currentTimestamp() - currentTime;
                if (listener != null) {
                    reportTimedEvent(sessionId, sessionBaseTime, name, currentTime, duration);
                }
            }
        } catch (Exception ignored) {
        }
        recordSessionTime();
    }

    /**
     * Reports the span since sessionStartTime, not since the last recorded activity, then marks
     * the session inactive; later calls do nothing until a reset.
     */
    final void suspendSession(String name) {
        if (!isActive)
            return;
        long currentTime = currentTimestamp();

        if (listener != null) {
            long duration = currentTime - sessionStartTime;
            logDebug(StringDecoder.decode(new byte[]{},
                    "") + name + StringDecoder.decode(new byte[]{},
                    "") + duration);
            listener.onSessionPaused(sessionId, sessionBaseTime, duration);
        }

        isActive = false;
    }

    final void logDebug(String message) {
        if (!DEBUG) {
            return;
        }
        Log.v(TAG, message);
    }

    /**
     * Reports the span since lastActiveTime, then makes now the new start, so consecutive calls
     * cover back-to-back intervals; with no listener nothing advances. The timeout is re-armed
     * even if reporting throws.
     */
    final void recordSessionTime() {
        Log.v(TAG,
                StringDecoder.decode(new byte[]{},
                        ""));
        try {
            long currentTime = currentTimestamp();
            long duration = -1;

            if (listener != null) {
                duration = currentTime - lastActiveTime;
                listener.onTimeRecorded(sessionId, sessionBaseTime, lastActiveTime, duration);
                lastActiveTime = currentTime;
                Log.v(TAG,
                        StringDecoder.decode(new byte[]{},
                                "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG,
                    StringDecoder.decode(new byte[]{},
                            ""));
            e.printStackTrace();
        }
        scheduleTimeout();
    }

    private void onApplicationStart(Application app) {
    }

    /**
     * With wallClockBase 1,000,000 and elapsedBase 500, an elapsedRealtime of 2,500 gives
     * 1,002,000.
     */
    final long currentTimestamp() {
        return wallClockBase + (SystemClock.elapsedRealtime() - elapsedBase);
    }

    private void resetClock() {
        elapsedBase = SystemClock.elapsedRealtime();
        wallClockBase = System.currentTimeMillis();
    }

    final void checkSessionExpired() {
        final long currentTime = currentTimestamp();
        // With the default 30 seconds the limit is 40,000 ms: last activity at 100,000 and now
        // 141,000 gives 41,000, which expires the session.
        if ((currentTime - lastActiveTime) > ((timeoutSeconds + 10) * 1000)) {
            createNewSession = true;
            resetSession();
        }
    }

    private void scheduleTimeout() {
        try {
            // Removing pending runs first means a reschedule replaces the earlier timeout instead
            // of adding to it; handler failures are ignored in both steps.
            AppContext.getHandler().removeCallbacks(timeoutRunnable);
        } catch (Exception ignored) {
        }

        try {
            AppContext.getHandler().postDelayed(timeoutRunnable, timeoutSeconds * 1000);
        } catch (Exception ignored) {
        }
    }

    private void onIdle() {
    }

    private Activity getCurrentActivity() {
        if (activities != null && activities.size() > 0) {
            // The most recently added activity counts as current.
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    private void resetSession() {
        sessionStartTime = currentTimestamp();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (createNewSession) {
            // Concatenates the start time with a number from 0 to 999; for example, 5000 and 42
            // give "500042".
            sessionId = "" + sessionStartTime + random.nextInt(1000);
            sessionBaseTime = sessionStartTime;
        }
        // The first recordSessionTime after a reset therefore covers the whole span since the
        // reset.
        lastActiveTime = sessionStartTime;
        isActive = true;
        scheduleTimeout();
    }

    private void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleObserver(this));
    }
}
