package com.unity3d.sdk.core;

/** The build switch that SdkInitializer asks before starting extension.ExtensionManager: on, like the switches of BuildSwitches. */
public class ExtensionSwitch {

    /**
     * Always true, whatever the state.
     */
    public static boolean isEnabled() {
        return true;
    }
}
