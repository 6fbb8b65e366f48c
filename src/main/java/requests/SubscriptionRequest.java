package requests;

/** Sends a Play subscription purchase to the game server for verification. */
public class SubscriptionRequest {
    public Details details;

    /**
     * Has no signature or package name, unlike PurchaseRequest.Details.
     */
    public static class Details {
        public double price;
        public String currency;
        public String purchaseJson;
    }
}
