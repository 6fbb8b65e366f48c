package callbacks;

/** Told when the server kicks the client or sends what can't be read. */
public interface ServerErrorListener {
    /**
     * Called for a kick, and for each packet that fails to be handled.
     */
    void onError();
}
