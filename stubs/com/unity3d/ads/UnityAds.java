package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK, only for the version the ad setup reports: no Unity Ads adapter is here. */
public class UnityAds {
    public static String getVersion() {
        return "stand-in";
    }
}
