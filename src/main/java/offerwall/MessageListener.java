package offerwall;

public interface MessageListener {
    void onMessage(final String message);
}
