package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception for a device that has no Play services.
 */
public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
