package events;

/** The event bus under the name the Pomelo listeners use. */
public class Settings2 extends EventBus {
}
