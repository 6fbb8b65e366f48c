package billing.store;

import java.util.Set;

class SetTypeToken extends com.google.gson.reflect.TypeToken<Set<String>> {

    final BillingManager outer;

    SetTypeToken(BillingManager manager) {
        outer = manager;
    }
}
