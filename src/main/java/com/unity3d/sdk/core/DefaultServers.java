package com.unity3d.sdk.core;

import com.android.game.R;

/** The built-in server URL list, from the app's settings (res/values/settings.xml). */
public class DefaultServers {
    /**
     * Read once, when the class loads. AppRuntime's context must be set before the first use.
     */
    public static String[] urls = AppRuntime.getContext().getResources().getStringArray(R.array.server_urls);
}
