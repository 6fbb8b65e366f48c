package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's purchase, read from its JSON: orderId, productIds, purchaseToken,
 * purchaseState (1 purchased, 2 pending), acknowledged, autoRenewing.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // Reads only productIds; Play Billing also falls back to a single productId, which here
        // gives an empty list.
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    /** The SKUs under their short name. */
    public ArrayList<String> Vi() {
        return getSkus();
    }

    /** The purchase state: 1 purchased, 2 pending. */
    public int Ui() {
        // Raw JSON value, 0 if absent; Play Billing maps JSON 4 to pending (2), any other to
        // purchased (1).
        return json.optInt("purchaseState");
    }

    /** Whether the purchase is acknowledged. */
    public boolean Wi() {
        return json.optBoolean("acknowledged");
    }

    /** Whether the subscription renews by itself. */
    public boolean Xi() {
        return json.optBoolean("autoRenewing");
    }

    Purchase acknowledged() {
        try {
            return new Purchase(new JSONObject(originalJson).put("acknowledged", true).toString(), signature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, List<? extends Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = new ArrayList<>(purchases);
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
