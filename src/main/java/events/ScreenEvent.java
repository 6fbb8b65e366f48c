/*
 * Payload of a name and a string value, under keys name and value.
 */
package events;

public class ScreenEvent extends EventData {
    public ScreenEvent(String name, String value) {
        put("name", name).put("value", value);
    }
}
