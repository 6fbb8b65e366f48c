package com.unity3d.sdk.core.ads.mediation.misc.adfly;

import com.unity3d.sdk.core.ads.mediation.misc.MediationMiscSdk;

/** Stand-in for the in-house mediation SDK's AdFly network: it has a video when the SDK has one. */
public class AdFlyAdCtrl {
    private static final AdFlyAdCtrl INSTANCE = new AdFlyAdCtrl();

    public static AdFlyAdCtrl getInstance() {
        return INSTANCE;
    }

    public boolean hasVideoAd() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }
}
