/*
 * Map of analytics parameters that holds two fixed key/value entries from construction onward.
 */
package billing;

import androidx.collection.ArrayMap;

import strings.StringDecoder;

class ParamMap extends ArrayMap<String, Object> {
    ParamMap () {
        put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
        put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
    }
}
