/*
 * HashMap built with one decoded key-value pair plus an entry holding the version from
 * Adjust.getSdkVersion.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import com.adjust.sdk.Adjust;

import java.util.HashMap;

class SdkInfoMap extends HashMap<String, Object>
{
    SdkInfoMap()
    {
        put(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
        put(decode(new byte[]{}, ""), Adjust.getSdkVersion());
    }
}
