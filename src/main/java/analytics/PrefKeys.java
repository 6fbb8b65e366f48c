/*
 * Holds string constants that the static block decodes once through StringDecoder.decode, when the
 * class is first loaded; every field is assigned there and nowhere else.
 */
package analytics;

import codec.StringDecoder;

public class PrefKeys {
    public static final String EMPTY;
    public static final String KEY_APP_PAUSE_TIME;
    public static final String KEY_IDFA;
    public static final String KEY_MSGID;
    public static final String KEY_UID;
    public static final String KEY_URL_PREFIX;
    public static final String KEY_WSS_URL;
    public static final String MM2_KEY_MM2_WSS_URL_PREFIX;
    public static final String MM2_KEY_UID_LONG;
    public static final String MM2_KEY_UID_TOKEN;

    static {
        // The fields are final and set only in this block, so their values are fixed for the life
        // of the process once the class has loaded, and every reader sees the same strings.
        byte[] bArr = {};
        KEY_URL_PREFIX = StringDecoder.decode(bArr, "");
        KEY_UID = StringDecoder.decode(bArr, "");
        KEY_MSGID = StringDecoder.decode(bArr, "");
        KEY_WSS_URL = StringDecoder.decode(bArr, "");
        EMPTY = StringDecoder.decode(bArr, "");
        KEY_APP_PAUSE_TIME = StringDecoder.decode(bArr, "");
        MM2_KEY_UID_LONG = StringDecoder.decode(bArr, "");
        MM2_KEY_UID_TOKEN = StringDecoder.decode(bArr, "");
        MM2_KEY_MM2_WSS_URL_PREFIX = StringDecoder.decode(bArr, "");
        KEY_IDFA = StringDecoder.decode(bArr, "");
    }
}
