package com.unity3d.sdk.core;

import com.google.gson.Gson;

/** The shared JSON mapper. */
public class m_2 {
    private static final Gson GSON = new Gson();

    public static Gson PN() {
        return GSON;
    }
}
