package com.iab.omid.library.pubnativenet.adsession;

/**
 * Stand-in for the Open Measurement SDK's reasons why a view may cover an ad.
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
