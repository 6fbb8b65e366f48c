package com.android.billingclient.api;

/** Stand-in for Play Billing's consume parameters under their short name (the purchase token). */
public class i_2 {
    String purchaseToken;

    public static a_2 newBuilder() {
        return new a_2();
    }

    public static class a_2 {
        private final i_2 params = new i_2();

        /** The purchase token. */
        public a_2 gc(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public i_2 build() {
            return params;
        }
    }
}
