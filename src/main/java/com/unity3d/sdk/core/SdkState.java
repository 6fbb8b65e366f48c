package com.unity3d.sdk.core;

/** Whether the SDK's purchase tracking is switched off; nothing in this build switches it off. */
public class SdkState {
    public static boolean isDisabled() {
        return false;
    }
}
