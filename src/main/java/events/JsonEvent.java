/*
 * Payload of a message text and a nested JSON object under data.
 */
package events;

import org.json.JSONObject;

public class JsonEvent extends EventData {
    public JsonEvent(String message, JSONObject data) {
        put("message", message).put("data", data);
    }
}
