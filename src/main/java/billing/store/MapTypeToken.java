/*
 * Gson type token for a HashMap from string keys to PurchaseRequest.Details; the manager reference
 * is only stored.
 */
package billing.store;

import java.util.HashMap;

class MapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, requests.PurchaseRequest.Details>> {

    final BillingManager manager;

    MapTypeToken(BillingManager manager) {
        this.manager = manager;
    }
}
