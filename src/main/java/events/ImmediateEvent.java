/*
 * Same name and data payload as NamedEvent, under its own type.
 */
package events;

public class ImmediateEvent extends NamedEvent {
    public ImmediateEvent(String name, String data) {
        super(name, data);
    }
}
