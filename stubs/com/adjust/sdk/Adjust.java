package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK (v4 API). No attribution server is reached from here: the
 * SDK keeps its config, the events it is given and the attribution it was last told of, and hands a
 * changed attribution to the config's listener.
 */
public class Adjust {
    static AdjustConfig config;
    static AdjustAttribution attribution;
    static boolean paused;
    static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null) {
            trackedEvents.add(event);
        }
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return trackedEvents;
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (config != null) {
            trackedAdRevenues.add(adRevenue);
        }
    }

    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        return trackedAdRevenues;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /** What the attribution server would report: keeps it and tells the config's listener. */
    public static void setAttribution(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.listener != null) {
            config.listener.onAttributionChanged(newAttribution);
        }
    }

    public static String getAdid() {
        return attribution != null ? attribution.adid : null;
    }

    /**
     * Fixed text, unlike Adjust, which returns its own SDK version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
