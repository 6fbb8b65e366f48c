/*
 * Payload of a name and a data string, under keys name and data.
 */
package events;

public class NamedEvent extends EventData {
    public NamedEvent(String name, String data) {
        put("name", name).put("data", data);
    }
}
