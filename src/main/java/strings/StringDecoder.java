package strings;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string helper: the code keeps its strings as bytes behind this call. It decodes nothing:
 * the bytes come back as they stand and no key is applied.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * The key is ignored. Bytes that are not valid UTF-8 become replacement characters rather than
     * an error.
     */
    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Short alias of decode, with the same result.
     */
    public static String d(byte[] data, String key) {
        return decode(data, key);
    }
}
