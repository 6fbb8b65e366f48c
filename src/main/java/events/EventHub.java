package events;

/** The event bus under the name the billing clock uses. */
public class EventHub extends EventBus {
}
