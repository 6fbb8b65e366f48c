package com.facebook;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's settings: {@code setIsDebugEnabled} sets the debug flag and
 * {@code addLoggingBehavior} adds a logging behaviour. No Facebook server is reached from here.
 */
public class FacebookSdk {
    static boolean debugEnabled;
    static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
