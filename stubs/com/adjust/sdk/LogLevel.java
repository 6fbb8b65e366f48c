package com.adjust.sdk;

/** Stand-in for the Adjust SDK's log levels (see Adjust). */
public enum LogLevel {
    /**
     * Only VERBOSE here; Adjust also has DEBUG, INFO, WARN, ERROR and ASSERT.
     */
    VERBOSE
}
