/*
 * The Application extends MultiDexApplication and hands itself to the AppInitializer singleton
 * after the base onCreate has run.
 */
package com.unity3d.sdk.core;

import androidx.multidex.MultiDexApplication;

import startup.AppInitializer;

public class WebViewApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);
    }
}
