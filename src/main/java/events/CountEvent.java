/*
 * Payload of a name and an integer total, under keys name and total.
 */
package events;

public class CountEvent extends EventData {
    public CountEvent(String name, int total) {
        put("name", name).put("total", total);
    }
}
