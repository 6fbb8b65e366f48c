package callbacks;

/** Told of each message the server pushes, with its body. */
public interface BannerAdView {
    void onEvent(String body);
}
