package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours (see FacebookSdk). */
public enum LoggingBehavior {
    /**
     * Only APP_EVENTS here; the Facebook SDK has more behaviours.
     */
    APP_EVENTS
}
