/*
 * Holds one shared default string, decoded once when the class initializes.
 */
package analytics;

import q.StringDecoder;

public class Constants {
    public static final String DEFAULT_VALUE = StringDecoder.d(new byte[0], "");
}
