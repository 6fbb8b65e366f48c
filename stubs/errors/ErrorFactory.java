package errors;

import ads.ScarAdMetadata;

/**
 * Stand-in for the SCAR adapter's error factory: each error is a message naming the ad unit.
 */
public class ErrorFactory {

    public static String createAdNotLoadedError(ScarAdMetadata metadata) {
        return "ad not loaded: " + metadata.getAdUnitId();
    }

    public static String createQueryInfoNotFoundError(ScarAdMetadata metadata) {
        return "no query info: " + metadata.getAdUnitId();
    }
}
