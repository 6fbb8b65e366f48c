package com.facebook.internal;

import android.net.Uri;

/** Stand-in for the Facebook SDK's internal utility, under the name the app calls: tells file and content URIs. */
public final class sa_2 {

    private sa_2() {
    }

    public static boolean u(Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean t(Uri uri) {
        return uri != null && "content".equalsIgnoreCase(uri.getScheme());
    }
}
