/*
 * Gson type token for a Set of strings; the manager reference is only stored.
 */
package billing.store;

import java.util.Set;

class SetTypeToken extends com.google.gson.reflect.TypeToken<Set<String>> {

    final BillingManager manager;

    SetTypeToken(BillingManager manager) {
        this.manager = manager;
    }
}
