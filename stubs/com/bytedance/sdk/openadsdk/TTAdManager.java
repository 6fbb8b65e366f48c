package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK (see TTAdSdk). */
public class TTAdManager {
    /**
     * Fixed text here; Pangle gives its SDK version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
