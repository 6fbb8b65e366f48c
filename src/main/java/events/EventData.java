package events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event's payload, as the upload engines send it.
 */
public class EventData {
    private final JSONObject json = new JSONObject();

    /**
     * Package-private, so only event classes in this package fill a payload, and it returns this
     * for chaining. A null value removes the key rather than storing JSON null. A value org.json
     * refuses, such as a NaN or infinite double, is printed and left out.
     */
    EventData put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * This is the live object, not a copy, so changes the caller makes also change the event.
     */
    public JSONObject toJson() {
        return json;
    }
}
