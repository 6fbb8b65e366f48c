package com.android.billingclient.api;

import org.json.JSONException;

import java.util.List;

/** Stand-in: Play Billing's purchase and its query result under their short names. */
public class p_2 extends Purchase {
    public p_2(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
    }

    public static class b_2 extends Purchase.PurchasesResult {
        public b_2(BillingResult billingResult, List<? extends Purchase> purchases) {
            super(billingResult, purchases);
        }
    }
}
