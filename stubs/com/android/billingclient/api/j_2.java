package com.android.billingclient.api;

/** Stand-in: Play Billing's consume listener under its short name. */
public interface j_2 extends ConsumeResponseListener {
}
