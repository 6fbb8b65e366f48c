/*
 * One shared constant string, built once by a decode call when the class loads.
 */
package app.adjust;

import static strings.StringDecoder.decode;

public class StringHolder
{
    public static final String placeholder = decode(new byte[]{}, "");
}
