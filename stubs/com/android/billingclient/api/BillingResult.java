package com.android.billingclient.api;

/** Stand-in for Play Billing's result of a call: a response code (0 is OK) and a debug message. */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Unlike Play Billing, this is not set through the builder.
     */
    public String getDebugMessage() {
        return "response " + responseCode;
    }

    /** The debug message under its short name. */
    public String Oi() {
        return getDebugMessage();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode);
        }
    }
}
