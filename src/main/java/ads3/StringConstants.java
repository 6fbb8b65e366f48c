/*
 * Holds one string constant, decoded once when the class first loads.
 */
package ads3;

import strings.StringDecoder;

public class StringConstants {
    public static final String decodedValue;

    static {
        decodedValue =  StringDecoder.decode(new byte[]{}, "");
    }
}
