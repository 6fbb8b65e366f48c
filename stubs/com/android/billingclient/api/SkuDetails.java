package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's product details, read from their JSON: productId, type, price,
 * price_amount_micros, price_currency_code.
 */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    /** The details' JSON. */
    public String dj() {
        return originalJson;
    }

    /** The price in micros. */
    public long fj() {
        return json.optLong("price_amount_micros");
    }

    /** The price's currency code. */
    public String gj() {
        return json.optString("price_currency_code");
    }
}
