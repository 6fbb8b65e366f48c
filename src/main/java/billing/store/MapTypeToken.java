package billing.store;

import java.util.HashMap;

class MapTypeToken extends types.TypeToken<HashMap<String, api.CatalogData.CatalogItem>> {

    final BillingManager outer;

    MapTypeToken(BillingManager manager) {
        outer = manager;
    }
}
