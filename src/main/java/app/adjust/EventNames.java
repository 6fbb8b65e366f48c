/*
 * Constant event name string, built once by a decode call when the class loads.
 */
package app.adjust;

import static strings.StringDecoder.decode;

public class EventNames
{
    public static final String appLaunch = decode(new byte[]{}, "");

}
