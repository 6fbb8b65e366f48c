package wire;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of protobuf strings. */
class WireCharset {
    /**
     * Protobuf string fields are UTF-8 by the wire format's rule.
     */
    static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
