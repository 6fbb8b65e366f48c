package com.unity3d.sdk.core.netopt.netopt;

/**
 * Stand-in for the "net-opt" SDK, which is not to be had here. It keeps the config and the user
 * id it was last given ("" turns it off).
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
}
