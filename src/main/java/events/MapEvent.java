/*
 * Payload of a name and the map as JSON; a null map leaves out data.
 */
package events;

import java.util.Map;

import org.json.JSONObject;

public class MapEvent extends EventData {
    public MapEvent(String name, Map<String, Object> data) {
        put("name", name).put("data", data == null ? null : new JSONObject(data));
    }
}
