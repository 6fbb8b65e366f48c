package com.unity3d.sdk.core.netopt.netopt;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the "net-opt" SDK, which is not to be had here. It keeps the config and the user
 * id it was last given ("" turns it off); it optimizes no network, so the activity's lifecycle and
 * the script's control change nothing.
 */
public class NetOptCtrl {
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();
    private String config = "";
    private String uid = "";

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void setNetOptConfig(String config, String uid) {
        this.config = config;
        this.uid = uid;
    }

    public String getConfig() {
        return config;
    }

    public String getUid() {
        return uid;
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Whether the optimization took effect: never here, since no network is optimized. */
    public boolean isSuccessUsed() {
        return false;
    }

    public void netOptCtrl(int type) {
    }
}
