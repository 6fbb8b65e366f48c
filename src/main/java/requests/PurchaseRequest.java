package requests;

/** Sends a Play purchase to the game server for verification. */
public class PurchaseRequest {
    public Details details;

    public static class Details {
        public String purchaseJson;
        public String signature;
        public String packageName;
        public double price;
        public String currency;
    }
}
