/*
 * HashMap that is filled when constructed with two entries whose keys and values come from decode
 * calls.
 */
package app.adjust;

import static strings.StringDecoder.decode;

import java.util.HashMap;

class ParamMap extends HashMap<String, Object>
{

    ParamMap()
    {
        put(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
        put(decode(new byte[]{}, ""), decode(new byte[]{}, ""));
    }
}
