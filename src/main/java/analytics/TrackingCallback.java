/*
 * Connects session lifecycle callbacks to analytics tracking. Session end pauses EventTracker, and
 * session start asks EventTracker.engine to requestFlush. A recorded session time is logged and
 * then tracked as an event. A paused session logs its start interval; timed events and activity
 * pause and resume do nothing.
 */
package analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import codec.StringDecoder;
import app.session.LifecycleListener;
import app.util2.LogUtil;

class TrackingCallback implements LifecycleListener {
    @Override
    public void onSessionEnd() {
        EventTracker.onPause();
    }

    @Override
    public void onSessionStart() {
        // engine is checked for null before use, since it may not be set when a session starts.
        if (EventTracker.engine != null) {
            EventTracker.engine.requestFlush();
        }
    }

    @Override
    public void onTimeRecorded(String session_id, long startTime, long endTime, long durationMs) {
        try {
            // The duration is cast to int, so values above Integer.MAX_VALUE milliseconds, about
            // 24.8 days, wrap around.
            LogUtil.logEventWithValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) durationMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each step has its own try block, so a failure in one logging call does not stop the
        // session event from being tracked.
        try {
            LogUtil.logInfo(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e2) {
        }
        try {
            Map<String, Object> data = new HashMap<>();
            JSONObject session_data = new JSONObject();
            session_data.put(StringDecoder.decode(new byte[]{}, ""), session_id);
            session_data.put(StringDecoder.decode(new byte[]{}, ""), startTime);
            session_data.put(StringDecoder.decode(new byte[]{}, ""), endTime);
            // Duration is sent in seconds as a double: 90500 ms becomes 90.5.
            session_data.put(StringDecoder.decode(new byte[]{}, ""), durationMs / 1000.0d);
            data.put(StringDecoder.decode(new byte[]{}, ""), session_data);
            EventTracker.trackMapWithFlags(StringDecoder.decode(new byte[]{}, ""), data, true, false);
            Log.v(EventTracker.TAG, StringDecoder.decode(new byte[]{}, "") + (durationMs / 1000.0d));
        } catch (Exception e3) {
        }
    }

    @Override
    public void onSessionPaused(String appKey, long startTime, long activityStartInterval) {
        try {
            LogUtil.logEventWithValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) activityStartInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventTimed(String eventName, long timestamp, String launchLogMessage, long startTimeForEvent, long timeNow) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }
}
