package billing.store;

import java.util.Set;

class SetTypeToken extends types.TypeToken<Set<String>> {

    final BillingManager outer;

    SetTypeToken(BillingManager manager) {
        outer = manager;
    }
}
