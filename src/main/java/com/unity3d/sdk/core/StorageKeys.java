/*
 * Names the keys used to store configuration files, advertising and country data, launch time,
 * purchase tokens, consumed orders, game settings and install referrer values. Each key is decoded
 * once by StringDecoder when the class initialises.
 */
package com.unity3d.sdk.core;

import strings.StringDecoder;

public class StorageKeys {
    /**
     * These are assigned from a method call, not compile-time constants, so callers are not
     * inlined with a copy. Every reference reads the value decoded during class initialisation.
     */
    public static final String FILE_CONF_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_FILE_CONF_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IDFA_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IP_COUNTRY_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String URLS_WEIGHT_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String APP_LAUNCH_TIME_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_VERIFY_TOKEN_MM2_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_STUFF_TURN_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_STRING = StringDecoder.decode(new byte[]{}, "");
    public static final String FIRST_LAUNCHER_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String IAP_CONSUMED_ORDER_SET_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String FILE_GAME_SETTINGS_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_INSTALL_REFERRER = StringDecoder.decode(new byte[]{}, "");
    public static final String APP_SDK_CONFIG_KEY = StringDecoder.decode(new byte[]{}, "");
}
