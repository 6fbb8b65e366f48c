/*
 * Holds one shared string constant, decoded once at class load.
 */
package billing;

import strings.StringDecoder;

public class StringConstants {

    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, "");

}
