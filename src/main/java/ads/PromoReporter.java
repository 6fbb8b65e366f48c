package ads;

/** Receives the promo icons' events (PromoManager's reporter), each as a JSON payload. */
public interface PromoReporter {
    /**
     * onShow and onImpression are separate callbacks for one icon.
     */
    void onShow(String json);

    void onClick(String json);

    void onImpression(String json);

    void onReward(String json);
}
