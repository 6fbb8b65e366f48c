package com.android.billingclient.api;

/** Stand-in: Play Billing's purchase history record (short name): the purchase JSON and signature. */
public class q_2 {
    private final String originalJson;
    private final String signature;

    q_2(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
