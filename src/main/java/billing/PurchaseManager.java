package billing;

/**
 * Started with the SDK. Nothing in the code tells what it prepares: the Play layer starts with the
 * activity (BillingFacade.initialize), so init has nothing to do.
 */
public class PurchaseManager {
    private static final PurchaseManager INSTANCE = new PurchaseManager();

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty, so calling it any number of times has no effect.
     */
    public void init() {
    }
}
