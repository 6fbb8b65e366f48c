package com.applovin.sdk;

/** Stand-in for the AppLovin MAX SDK's configuration handed to the init listener (see AppLovinSdk). */
public class AppLovinSdkConfiguration {
}
