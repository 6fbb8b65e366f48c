package com.smaato.sdk.core.util;

/**
 * Stand-in for the Smaato ad SDK's null check; java.util.Objects does the work.
 */
public final class Objects {

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
