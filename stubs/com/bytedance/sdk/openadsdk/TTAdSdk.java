package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK, only for the version the ad setup reports: no Pangle adapter is here. */
public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
