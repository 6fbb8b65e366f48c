package com.android.billingclient.api;

/** Stand-in: Play Billing's result under the short name the history listener receives it by. */
public class h_2 extends BillingResult {
    h_2(int responseCode) {
        super(responseCode);
    }
}
