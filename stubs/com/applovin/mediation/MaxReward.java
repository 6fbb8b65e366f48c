package com.applovin.mediation;

/** Stand-in for AppLovin MAX's reward of a watched rewarded ad (see MaxStandIn). */
public class MaxReward {
    MaxReward() {
    }
}
