/*
 * Shared constant key strings, each built once by a decode call when the class loads, so other
 * classes can refer to them.
 */
package app.adjust;

import static strings.StringDecoder.decode;

public class AdjustKeys
{
    public static final String networkKey = decode(new byte[]{}, "");
    public static final String rdTypeKey = decode(new byte[]{}, "");
    public static final String noOrganicNetworkKey = decode(new byte[]{}, "");
    public static final String oaidKey = decode(new byte[]{}, "");
    public static final String attributionTimeKey = decode(new byte[]{}, "");
}
