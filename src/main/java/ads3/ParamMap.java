/*
 * A HashMap that keeps the name and value as final fields and also stores each under a decoded key
 * when it is built.
 */
package ads3;

import java.util.HashMap;

import strings.StringDecoder;

class ParamMap extends HashMap<String, Object> {
    final String name;
    final String value;

    ParamMap(String name, String value) {
        super();
        this.name = name;
        this.value = value;
        put(StringDecoder.decode(new byte[]{}, ""), name);
        put(StringDecoder.decode(new byte[]{}, ""), value);
    }
}
