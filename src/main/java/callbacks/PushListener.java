package callbacks;

/** Told of each message the server pushes, with its body. */
public interface PushListener {
    /**
     * Given the body as JSON text, before the route's listeners run.
     */
    void onEvent(String body);
}
