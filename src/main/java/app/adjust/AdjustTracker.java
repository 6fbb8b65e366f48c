/*
 * Wraps the Adjust SDK for the app. init stores the application context in AppContext, starts
 * Adjust when a token is given and reports a series of startup events through EventTracker: either
 * a saved ad id or the attribution network, an attribution snapshot with a stored duration, and
 * two info maps. Event tracking looks each event name up in the map that setGlobalParams hands to
 * AppContext, then sends an AdjustEvent with the mapped token. The getters and resolveChannel read
 * and write preference values through AppHelper using the context from AppContext, so init must
 * run before them.
 */
package app.adjust;

import app.util.AppHelper;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;

import analytics.EventTracker;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustTracker {
    /**
     * Log tag shared by every Log call in this class.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Passes -1 as revenue, which fails the revenue >= 0 check in sendAdjustEvent, so no revenue
     * is attached; an unmapped name is logged at info level.
     */
    public static boolean trackEventInfo(String eventName) {
        return trackEventByNameInfo(eventName, -1, null, null);
    }

    /**
     * Same as trackEventInfo, except that an unmapped name is logged at debug level.
     */
    public static boolean trackEventDebug(String eventName) {
        return trackEventByName(eventName, -1, null, null);
    }

    /**
     * Reads a preference string with an empty-string default, using the context set by init.
     */
    public static String getSavedCreative() {
        Context context = AppContext.getContext();
        return AppHelper.getString(context, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * init checks this value first: when it is non-empty it is reported instead of the attribution
     * network.
     */
    public static String getSavedAdid() {
        Context context = AppContext.getContext();
        return AppHelper.getString(context, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * A null argument is replaced by an empty map, so AppContext receives a map and not null;
     * passing null therefore leaves no event name with a token.
     */
    public static void setGlobalParams(Map<String, String> data) {
        if (data == null)
            data = new HashMap<>();
        AppContext.setAttributionMap(data);
    }

    /**
     * The map from setGlobalParams maps event names to Adjust event tokens. For example, with the
     * map {"purchase" -> t}, trackEventByName("purchase", 1.99, "USD", null) sends token t with
     * revenue 1.99 USD. A name that is not in the map sends nothing, logs at debug level and
     * returns false.
     */
    public static boolean trackEventByName(String eventName, double revenue,
                                           String currency,
                                           String transactionId) {
        if (AppContext.getAttributionMap().containsKey(eventName)) {
            String token = AppContext.getAttributionMap().get(eventName);
            // True here only means the event was passed to Adjust.trackEvent; sendAdjustEvent
            // reports nothing about delivery.
            return sendAdjustEvent(eventName, token, revenue, currency, transactionId);
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            return false;
        }
    }

    /**
     * Same lookup and send as trackEventByName; only the log level for a missing mapping differs
     * (info instead of debug).
     */
    public static boolean trackEventByNameInfo(String eventName, double revenue, String currency,
                                               String transactionId) {
        if (AppContext.getAttributionMap().containsKey(eventName)) {
            String token = AppContext.getAttributionMap().get(eventName);
            return sendAdjustEvent(eventName, token, revenue, currency, transactionId);
        } else {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
            return false;
        }
    }

    /**
     * Builds a JSON string with one key per attribution field. costAmount goes through
     * putJsonValue because it is not a string. The result is an empty string when Adjust returns
     * no attribution or when any step throws.
     */
    public static String getAttribution() {
        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            if (attribution != null) {
                JSONObject obj = new JSONObject();
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.network);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.creative);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.adid);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.costType);
                Prefs.putJsonValue(obj, StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
                Prefs.putJsonString(obj, StringDecoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);
                return obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void init(Application app, String adjustToken) {
        // Taken before any setup so the attribution listener receives the time at which init
        // began.
        final long startTime = System.currentTimeMillis();
        // Must come first, since getSavedAdid, loadCachedOrFetch and the preference reads below
        // all get their context from AppContext.
        AppContext.setContext(app);
        EventTracker.initWithDefaults(app);
        
        // With a null token Adjust is not configured here, but all the reporting below still runs,
        // and its Adjust calls sit inside try blocks.
        if (adjustToken != null) {
            AdjustOaid.readOaid(app);
            boolean isDebug = Prefs.isDebuggable(app);
            // The environment string depends on whether the app is debuggable, and debuggable
            // builds also get verbose SDK logging.
            String environment = isDebug ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            AdjustConfig config = new AdjustConfig(app, adjustToken, environment);
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            // Attribution changes arrive through this listener after onCreate. Until they do, the
            // Adjust.getAttribution calls below may return null, and every one of them handles
            // null.
            config.setOnAttributionChangedListener(new AttributionListener(startTime));
            Adjust.onCreate(config);
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        
        // A stored ad id takes priority; the attribution network is only consulted when nothing is
        // stored.
        String savedAdid = getSavedAdid();
        if (!TextUtils.isEmpty(savedAdid)) {
            EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), savedAdid, true);
        } else {
            try {
                AdjustAttribution attribution = Adjust.getAttribution();
                String channel = attribution != null ? attribution.network : "";
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + channel);
                // The channel is reported only when it is non-empty and its lowercase form differs
                // from one fixed value. Only the channel side is lowercased, so that value matches
                // only if it is lowercase itself.
                if (!TextUtils.isEmpty(channel) && !TextUtils.equals(channel.toLowerCase(), StringDecoder.decode(new byte[]{}, ""))) {
                    EventTracker.trackScreen(StringDecoder.decode(new byte[]{}, ""), channel, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            AdjustAttribution att = Adjust.getAttribution();
            Context ctx = AppContext.getContext();
            // The duration defaults to 0 when nothing is stored. The snapshot event is sent only
            // when an attribution exists, its network is non-empty and the stored duration is
            // above 0.
            long duration = AppHelper.getLong(ctx, StringDecoder.decode(new byte[]{}, ""), 0);
            
            if (att != null && !TextUtils.isEmpty(att.network) && duration > 0) {
                JSONObject attributionObj = new JSONObject();
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.network);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.trackerToken);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.trackerName);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.adgroup);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.clickLabel);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.campaign);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.creative);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.costType);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.adid);
                Prefs.putJsonValue(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.costAmount);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.fbInstallReferrer);
                Prefs.putJsonString(attributionObj, StringDecoder.decode(new byte[]{}, ""), att.costCurrency);

                // The attribution fields are nested under one key, next to the duration, in a
                // single event payload.
                JSONObject combined = new JSONObject();
                Prefs.putJsonValue(combined, StringDecoder.decode(new byte[]{}, ""), attributionObj);
                Prefs.putJsonLong(combined, StringDecoder.decode(new byte[]{}, ""), duration);
                EventTracker.trackObjectEvent(StringDecoder.decode(new byte[]{}, ""), combined, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The return value is ignored; the call matters for its side effect of starting a
        // background fetch when no id is stored.
        loadCachedOrFetch();
        // Both maps are reported after the ad id check, each as its own map event.
        ParamMap paramMap = new ParamMap();
        EventTracker.trackMap(StringDecoder.decode(new byte[]{}, ""), paramMap);
        SdkInfoMap sdkInfo = new SdkInfoMap();
        EventTracker.trackMap(StringDecoder.decode(new byte[]{}, ""), sdkInfo);
    }

    /**
     * Forwards the pause to Adjust's session handling; pair each call with onResume.
     */
    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * Package-visible, so classes in app.adjust can read the listener stored by the setter below.
     */
    static OnAttributionChangedListener onAttributionChangedListener = null;
    
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
    
    /**
     * Returns the cached channel when one is stored. Otherwise the lowercased creative is checked
     * against the keyword list, and the first keyword contained in it is cached and returned.
     * Failing that, a non-empty network is sorted into one of two values, which is cached. When
     * the network is empty or there is no attribution, a fallback is returned without caching it,
     * so later calls try again.
     */
    public static String resolveChannel() {
        Context ctx = AppContext.getContext();
        String cached = AppHelper.getString(ctx, StringDecoder.decode(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(cached))
            return cached;
        
        // These are matched as substrings of the lowercased creative, so only lowercase keywords
        // can match. A shorter keyword placed earlier wins over a longer one that contains it.
        String[] channelKeywords = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
        };
        
        // If anything in this block throws, the method returns whatever cached holds at that
        // moment, normally the empty string read above.
        try {
            AdjustAttribution attr = Adjust.getAttribution();
            if (attr != null) {
                String creative = attr.creative;
                if (!TextUtils.isEmpty(creative)) {
                    String normalizedCreative = creative.toLowerCase();
                    // Array order decides the result: for a creative containing two keywords, the
                    // one with the lower index is returned and stored.
                    for (int i = 0; i < channelKeywords.length; i++) {
                        if (normalizedCreative.contains(channelKeywords[i])) {
                            cached = channelKeywords[i];
                            AppHelper.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), cached);
                            return cached;
                        }
                    }
                }
                
                String network = attr.network;
                if (!TextUtils.isEmpty(network)) {
                    String normalizedNetwork = network.toLowerCase();
                    // A network containing any of these three substrings gets the second value
                    // below; any other non-empty network gets the first.
                    if (!normalizedNetwork.contains(StringDecoder.decode(new byte[]{}, ""))
                            && !normalizedNetwork.contains(StringDecoder.decode(new byte[]{}, ""))
                            && !normalizedNetwork.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        cached = StringDecoder.decode(new byte[]{}, "");
                    } else {
                        cached = StringDecoder.decode(new byte[]{}, "");
                    }
                    AppHelper.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), cached);
                } else {
                    // Not persisted, unlike the branches above, so the next call reads attribution
                    // again.
                    cached = StringDecoder.decode(new byte[]{}, "");
                }
            } else {
                // No attribution yet: this fallback is also not stored.
                cached = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
        }
        
        return cached;
    }

    /**
     * Returns the stored id when present. Otherwise it starts AdIdFetcher on a new thread and
     * returns an empty string at once, so the fetched value is not part of this call's result.
     * Each call made while nothing is stored starts another thread.
     */
    private static String loadCachedOrFetch() {
        try {
            Context ctx = AppContext.getContext();
            String idstr = AppHelper.getString(ctx, StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(idstr)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + idstr);
                return idstr;
            } else {
                new Thread(new AdIdFetcher()).start();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Revenue is attached only when it is at least 0 and a currency is given, so 0.0 with "USD" is
     * sent as revenue while the -1 used by the wrappers is not. The order id is set only when
     * non-empty. The method returns true once Adjust.trackEvent returns.
     */
    private static boolean sendAdjustEvent(String eventName, String token, double revenue, String currency, String transactionId) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            adjustEvent.setRevenue(revenue, currency);
        }
        if (!TextUtils.isEmpty(transactionId)) {
            adjustEvent.setOrderId(transactionId);
        }
        Adjust.trackEvent(adjustEvent);
        
        // Debuggable builds log the event name, token, revenue, currency and order id together.
        boolean isDebug = Prefs.isDebuggable(AppContext.getContext());
        if (isDebug) {
            String logMsg = StringDecoder.decode(new byte[]{}, "") + eventName +
                    StringDecoder.decode(new byte[]{}, "") + token +
                    StringDecoder.decode(new byte[]{}, "") + revenue +
                    StringDecoder.decode(new byte[]{}, "") + currency +
                    StringDecoder.decode(new byte[]{}, "") + transactionId;
            Log.v(TAG, logMsg);
        }
        return true;
    }

    /**
     * Revenue variant of trackEventInfo; no order id is sent.
     */
    public static boolean trackEventInfoWithRevenue(String eventName, double revenue, String currency) {
        return trackEventByNameInfo(eventName, revenue, currency, null);
    }

    /**
     * Revenue variant of trackEventDebug; no order id is sent.
     */
    public static boolean trackEventWithRevenue(String eventName, double revenue, String currency) {
        return trackEventByName(eventName, revenue, currency, null);
    }
}
