package q;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string helper: the code keeps its strings as bytes behind this call. It decodes nothing:
 * the bytes come back as they stand and no key is applied.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The key is ignored. Bytes that are not valid UTF-8 come back as replacement characters.
     */
    public static String d(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
