/*
 * Runnable that sends one SKU details query to the manager's billing client. The response goes to
 * a SkuDetailsResponseHandler, which caches the details in the manager and then passes them on to
 * the listener given here.
 */
package billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsQueryTask implements Runnable {

    final BillingManager2 billingManager;

    /**
     * The raw List goes unchanged to setSkusList, so its elements are not type-checked here.
     */
    final List skus;

    final String productType;

    final SkuDetailsResponseListener listener;

    SkuDetailsQueryTask(BillingManager2 billingManager, List skus, String productType, SkuDetailsResponseListener listener) {
        this.billingManager = billingManager;
        this.skus = skus;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skus)
                .setType(productType);

        billingManager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseHandler(this));
    }

}
