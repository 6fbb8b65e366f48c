package com.unity3d.sdk.core;

import java.util.HashMap;

import codec.StringDecoder;

/**
 * Map that holds two fixed decoded key/value entries from the moment it is built, then is sent as
 * an event payload.
 */
class SettingsMap extends HashMap<String, Object> {
    SettingsMap() {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
