package com.ironsource.gold;

import android.util.Log;

import com.ironsource.conf.DebugSettings;

/**
 * Stand-in for an outside SDK under the com.ironsource.gold name (not ironSource's public API; it
 * cannot be had here). It keeps its settings and notes that it was initialized with a key; it
 * loads no code and reaches no server.
 */
public class GoldSourceVersionF {

    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();

    public DebugSettings settings;
    public String key;

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings settings) {
        this.settings = settings;
        return this;
    }

    public void initialize(String key, String tag) {
        this.key = key;
        Log.i("GoldSourceVersionF", "initialized, tag " + tag);
    }
}
