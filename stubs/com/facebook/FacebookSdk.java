package com.facebook;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's settings, under the member names the code calls: {@code aa} sets
 * the debug flag and {@code a} adds a logging behaviour. No Facebook server is reached from here.
 */
public class FacebookSdk {
    static boolean debugEnabled;
    static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    public static void aa(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void a(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
