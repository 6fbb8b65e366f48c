package com.tapjoy;

/** Stand-in for the Tapjoy SDK, only for the version the ad setup reports: no Tapjoy adapter is here. */
public class Tapjoy {
    public static String getVersion() {
        return "stand-in";
    }
}
