/*
 * Static entry point that turns app tracking calls into EventData objects and passes them to one
 * shared EventSink engine. init sets up the app context every time, but only while engine is null
 * does it store the host, start a session, pick SyncManager when the default host is in use or
 * EventQueue otherwise, and send two startup map events. Most track and send methods check that
 * engine exists, drop empty names, wrap their arguments in an event subtype and call dispatch,
 * which hands the event and an urgent flag to engine.addEvent. Calls made before init finds a
 * usable engine are logged and dropped, not buffered.
 */
package analytics;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import events.CountEvent;
import events.EventData;
import events.FlushEvent;
import events.FullEvent;
import events.ImmediateEvent;
import events.JsonEvent;
import events.MapEvent;
import events.NamedEvent;
import events.ScreenEvent;
import events.UrgentEvent;
import app.util2.LogUtil;
import app.adjust.AdjustTracker;
import app.session.SessionManager;
import app.util.AppHelper;

/**
 *  Event tracker
 */
public class EventTracker {

    /**
     * Set once by init and shared by every method; while it is null the tracking methods return
     * early, so events sent before init are lost.
     */
    static EventSink engine;

    /**
     * Tag used by every Log call in this class.
     */
    static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     *  no-op init
     */
    public static void init() {
    }

    /**
     *  init the context and, on first call, the tracking engine
     *
     * @param application
     * @param baseUrl
     */
    public static void init(final Application application, String baseUrl) {

        // Runs on every init call, before the engine check, so it is not limited to the first
        // call.
        AppContext.init(application);

        // Guards the one-time setup; later calls skip host storage, session start, engine creation
        // and the startup events.
        if (engine == null) {

            // The host must be stored before isNewEngine runs below, because that choice reads
            // ReportEndpoints.isDefaultHost.
            ReportEndpoints.setCurrentHost(baseUrl);
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + baseUrl);

            // Records the init time in milliseconds through AppHelper under a decoded key.
            AppHelper.putLong(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());

            // A failing session start is swallowed so engine creation below still happens.
            try {
                SessionManager initializer = new SessionManager();
                initializer.start(application, new TrackingCallback());
            } catch (Exception e) {

            }

            // If either constructor throws, engine stays null and every later tracking call that
            // checks it is dropped.
            try {
                if (isNewEngine()) {
                    engine = new SyncManager();
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + baseUrl);
                } else {
                    engine = new EventQueue();
                    Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + baseUrl);
                }
            } catch (Exception e) {

            }

            // Must follow engine creation or trackMapWithFlags returns at its null check; this
            // first startup event carries a new ReportParams as its map and is not urgent.
            try {
                ReportParams params = new ReportParams();
                trackMapWithFlags(strings.StringDecoder.decode(new byte[]{}, ""), params, false, false);
            } catch (Exception e) {

                e.printStackTrace();
            }

            // Second startup event has no map and is sent urgent.
            trackMapWithFlags(strings.StringDecoder.decode(new byte[]{}, ""), null, true, false);

            try {
                LogUtil.logInfo(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""));
                Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the host already held by ReportEndpoints and falls back to a decoded default only
     * when that is null or empty, then runs the full init.
     */
    public static void initWithDefaults(Application application) {

        String baseUrl = ReportEndpoints.getCurrentHost();

        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = strings.StringDecoder.decode(new byte[]{}, "");
        }

        init(application,  baseUrl);
    }

    /**
     * Decides the engine type in init: true gives SyncManager, false gives EventQueue.
     */
    public static boolean isNewEngine() {
        return ReportEndpoints.isDefaultHost();
    }
    /**
     *  set the debug flag
     *
     * @param debugEnabled
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        // Only writes the shared SdkFlags.enabled value; the engine is not called here.
        SdkFlags.enabled = debugEnabled;
    }

    /**
     *  pause events upload
     */
    static void onPause() {
        // Forwards the pause to the engine, or logs an error when init has not created one.
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        engine.onPause();
    }

    /**
     *  resume upload
     */
    private static void onResume() {
        // Same forwarding as onPause, but returns without an error log when engine is null.
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        if (engine == null) {
            return;
        }
        engine.onResume();
    }

    /**
     *  default track
     *
     * @param screenName
     */
    public static void trackCount(String screenName, int total) {
        trackCountFlagged(screenName, total, false);
    }

    /**
     * The engine is checked before the name, so an empty name is still logged but never
     * dispatched.
     */
    public static void trackCountFlagged(String screenName, int total, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + screenName);
        if (TextUtils.isEmpty(screenName))
            return;
        CountEvent screenTrackData = new CountEvent(screenName, total);
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), screenTrackData, urgent);
        // Every dispatched count also goes by name to AdjustTracker.
        trackEvent(screenName);
    }

    /**
     *  forward the event name to the reporter
     *
     * @param screenName
     */
    private static void trackEvent(String screenName) {
        // Exceptions from AdjustTracker are printed and not rethrown, so the event already
        // dispatched by the caller stands.
        try {
            AdjustTracker.trackEventInfo(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  send screen
     *
     * @param screenName
     */
    public static void trackPageView(String screenName, String extra) {
        // Non-urgent shortcut to trackScreen.
        trackScreen(screenName, extra, false);
    }

    /**
     *  log screen
     * @param screenName
     */
    public static void trackScreen(String screenName, String extra, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + screenName);
        }
        if (TextUtils.isEmpty(screenName))
            return;

         ScreenEvent screenTrackData = new ScreenEvent(screenName, extra);
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), screenTrackData, urgent);

        // Only names ending in a decoded suffix reach AdjustTracker, unlike trackCountFlagged,
        // which forwards every name.
        if (screenName.endsWith(strings.StringDecoder.decode(new byte[]{}, "")))
            trackEvent(screenName);
    }

    /**
     * track event with a numeric value
     *
     * @param category
     * @param operation
     * @param value
     */
    public static void trackValue(String category, String operation, String evid, String typeid, String label, double value) {

        // Delegates to the four-extra trackEventFull with all extras null.
        trackEventFull(category, operation, evid, typeid, label, value, null,null,null,null);
    }

    public static void trackValueFloat(String category, String operation, String evid, String typeid, String label, float value) {

        // The float widens to double, so 0.1f arrives as 0.10000000149011612 and the logged and
        // sent value can show extra digits.
        trackEventFull(category, operation, evid, typeid, label, value, null,null,null,null);
    }

    /**
     * track event with a numeric value
     *
     * @param category
     * @param operation
     * @param value
     */
    public static void trackEventFull(String category, String operation, String evid, String typeid, String label, double value, String extra1, String extra2, String extra3, String extra4) {
        // Each call sends the event twice: first as a JSON object through buildAndSendEvent and
        // trackObject (not urgent), then as a FullEvent through enqueue (urgent).
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + category + strings.StringDecoder.decode(new byte[]{}, "") + operation + strings.StringDecoder.decode(new byte[]{}, "") + label + strings.StringDecoder.decode(new byte[]{}, "") + value);

        buildAndSendEvent(operation, label, value, extra1, extra2, extra3, extra4, null, null);

        enqueue(strings.StringDecoder.decode(new byte[]{}, ""), new FullEvent(category, operation, evid, typeid, label, value, extra1, extra2, extra3, extra4));
    }

    /**
     * Same two-path send as the four-extra overload, with extra5 and extra6 added to both the JSON
     * body and the FullEvent.
     */
    public static void trackEventFull(String category, String operation, String evid, String typeid, String label, double value, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + category + strings.StringDecoder.decode(new byte[]{}, "") + operation + strings.StringDecoder.decode(new byte[]{}, "") + label + strings.StringDecoder.decode(new byte[]{}, "") + value + strings.StringDecoder.decode(new byte[]{}, "") + extra1 + strings.StringDecoder.decode(new byte[]{}, "") + extra5);

        buildAndSendEvent(operation, label, value, extra1, extra2, extra3, extra4, extra5, extra6);

        enqueue(strings.StringDecoder.decode(new byte[]{}, ""), new FullEvent(category, operation, evid, typeid, label, value, extra1, extra2, extra3, extra4, extra5, extra6));
    }

    /**
     * Builds a body object of label, operation, value and six extras under decoded keys, nests it
     * beside a fixed decoded pair in an outer object and sends that through trackObject; org.json
     * removes a key whose value is null, so missing extras do not appear at all.
     */
    private static void buildAndSendEvent(String operation, String label, double value, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6) {
        try {
            JSONObject trackEntity = new JSONObject();
            JSONObject trackBody = new JSONObject();

            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), label);
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), operation);
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra1);
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra2);

            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra3);
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra4);
            // A NaN or infinite value makes put throw JSONException, which the catch prints; the
            // JSON copy is then lost, but the caller still enqueues the FullEvent afterwards.
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), value);

            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra5);
            trackBody.put(strings.StringDecoder.decode(new byte[]{}, ""), extra6);

            trackEntity.put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            trackEntity.put(strings.StringDecoder.decode(new byte[]{}, ""), trackBody);

            trackObject(strings.StringDecoder.decode(new byte[]{}, ""), trackEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * trace a message and its json object
     *
     * @param message
     * @param object
     */
    public static void trackObject(String message, JSONObject object) {
        // Non-urgent shortcut to trackObjectEvent.
        trackObjectEvent(message, object, false);
    }

    /**
     * Non-urgent shortcut to trackJsonString.
     */
    public static void trackJson(String message, String object) {
        trackJsonString(message, object, false);
    }

    /**
     * trace a message and its json object
     *
     * @param message
     * @param object
     */
    public static void trackObjectEvent(String message, JSONObject object, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        }
        // There is no check on message or object; both are handed to JsonEvent unchanged.
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), new JsonEvent(message, object), urgent);
    }

    public static void trackJsonString(String message, String object, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        }

        try {
            // Text that is not a valid JSON object makes this constructor throw; the catch only
            // prints it, so nothing is sent.
            JSONObject jsonObject = new JSONObject(object);
            trackObjectEvent(message, jsonObject, urgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not check engine itself; trackObject does. A null object leaves its key out of the
     * wrapper, so only the message is sent.
     */
    public static void trackWithData(String message, JSONObject object) {
        try {
            JSONObject finalObject = new JSONObject();
            finalObject.put(strings.StringDecoder.decode(new byte[]{}, ""), message);
            if (object != null)
                finalObject.put(strings.StringDecoder.decode(new byte[]{}, ""), object);
            trackObject(strings.StringDecoder.decode(new byte[]{}, ""), finalObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackMap(String evtid, Map<String, Object> extra) {
        // Non-urgent shortcut through trackMapEvent.
        trackMapEvent(evtid, extra, false);
    }

    public static void trackMapEvent(String name, Map<String, Object> extra, boolean urgent) {
        trackMapWithFlags(name, extra, urgent, true);
    }


    public static void trackMapWithFlags(String name, Map<String, Object> extra, boolean urgent, boolean sink) {
        if ((engine == null)) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        }

        // A null or empty name ends here after the verbose log; a null extra is still allowed and
        // goes to MapEvent unchanged.
        if(TextUtils.isEmpty(name)) {
            return;
        }

        MapEvent mapObject = new MapEvent(name, extra);
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), mapObject, urgent);
    }

    public static void sendEvent(String fn, String data) {
        // Non-urgent shortcut to the three-argument sendEvent.
        sendEvent(fn, data, false);
    }

    public static void sendEvent(String fn, String data, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        }
        if (TextUtils.isEmpty(fn))
            return;
        NamedEvent eventData = new NamedEvent(fn, data);
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), eventData, urgent);
    }

    /**
     * Unlike sendEvent, the payload is an ImmediateEvent and urgent is fixed to true.
     */
    public static void sendImmediateEvent(String fn, String data) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + fn);
        }
        if (TextUtils.isEmpty(fn))
            return;
        ImmediateEvent eventData = new ImmediateEvent(fn, data);

        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), eventData, true);   //send event in urgent
    }

    /**
     * Same path as sendImmediateEvent, but the payload is an UrgentEvent.
     */
    public static void sendUrgentEvent(String fn, String data) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + fn);
        }
        if (TextUtils.isEmpty(fn))
            return;
        UrgentEvent eventData = new UrgentEvent(fn, data);
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), eventData, true);
    }

    /**
     * Does not check engine; it writes through AppHelper using only AppContext's context.
     */
    public static void storeValue(String storedData) {
        AppHelper.putString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), storedData);
    }

    /**
     * Reads a string through AppHelper under a decoded key, passing a fallback for when nothing is
     * stored.
     */
    public static String getStoredString() {
        return AppHelper.getString(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{}, ""), "");
    }


    /**
     *  flush pending events
     */
    public static void flush() {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        }
        // Requests the flush as an urgent FlushEvent on the normal dispatch path instead of
        // calling the engine directly; compare sendPending.
        dispatch(strings.StringDecoder.decode(new byte[]{}, ""), new FlushEvent(), true);
    }

    public static void sendPending() {

        if (engine == null) {
            return;
        }
        // Calls resetAndFlush on the engine directly, without creating an event, and returns
        // silently when engine is null.
        engine.resetAndFlush();
    }

    public static void postEvent(String key, String value) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            // Both key and value must be non-empty, or an error is logged and nothing is posted.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            // The update runs later as an UrlUpdateTask on the AppContext handler, so this method
            // returns before it executes.
            AppContext.getHandler().post(new UrlUpdateTask(key, value));
        }
    }

    public static void postTimedEvent(long delay, String trackData, String method) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        } else {
            // Rejects a delay of zero or less (e.g. 0 or -5) and empty trackData or method, with
            // an error log.
            if (delay <=0 || TextUtils.isEmpty(trackData) || TextUtils.isEmpty(method)) {
                Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));

            // The task is posted without a delay; the delay value is only handed to
            // EventSubmitTask.
            AppContext.getHandler().post(new EventSubmitTask(delay, trackData, method));
        }
    }

    /**
     * Always urgent; in this class it carries only the FullEvent from trackEventFull.
     */
    private static void enqueue(String messageType, EventData payload) {
        dispatch(messageType, payload, true);
    }

    /**
     * Single point where events reach engine.addEvent; its own null check covers callers such as
     * enqueue that do not check engine first.
     */
    private static void dispatch(String messageType, EventData payload, boolean urgent) {
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        engine.addEvent(messageType, payload, urgent);
    }

    public static void setTrackingEnabled(boolean enable) {
        // Logs the requested state first; before init the request is then dropped, not remembered
        // for a later engine.
        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + enable);
        if (engine == null) {
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, ""));

            return;
        }
        engine.setEnabled(enable);
    }

    public static void doNothing(boolean nowrite) {


    }

    public static String getUid() {
        // Returns the value from UserInfo without involving the engine.
        return UserInfo.getUid();
    }
}
