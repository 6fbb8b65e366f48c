/*
 * Keeps one Gson, made when the class loads, for every caller to share.
 */
package com.unity3d.sdk.core;

import com.google.gson.Gson;

/** The shared JSON mapper. */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
