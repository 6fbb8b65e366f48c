package events;

/** A bus listener under the name the Pomelo bridge uses. */
public interface Event extends EventListener {
    /**
     * The only method implementors write; every bus call reaches it through onEvent.
     */
    void onMessage(int type, Object obj);

    @Override
    default void onEvent(int type, Object obj) {
        onMessage(type, obj);
    }
}
