package com.applovin.mediation;

/** Stand-in for AppLovin MAX's load or display error (see MaxStandIn). */
public class MaxError {
    private final int code;
    private final String message;

    MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAdLoadFailureInfo() {
        return message;
    }
}
