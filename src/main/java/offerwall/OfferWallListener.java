package offerwall;

public interface OfferWallListener {
    public void onOfferSuccess(String msg);
    public void onOfferFailure(String error);
}
