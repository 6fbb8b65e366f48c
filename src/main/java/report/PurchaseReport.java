package report;

/** The user and SKU of a purchase being handled. */
public class PurchaseReport {
    /**
     * Both fields are strings, uid included.
     */
    public String uid;
    public String sku;
}
