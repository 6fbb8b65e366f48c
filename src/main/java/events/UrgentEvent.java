/*
 * Same name and data payload as NamedEvent, under a separate type.
 */
package events;

public class UrgentEvent extends NamedEvent {
    public UrgentEvent(String name, String data) {
        super(name, data);
    }
}
