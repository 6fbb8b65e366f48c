package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase flow parameters: the product and the obfuscated ids. */
public class BillingFlowParams {
    SkuDetails skuDetails;
    String accountId;
    String profileId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /** The obfuscated account id. */
        public Builder ic(String accountId) {
            params.accountId = accountId;
            return this;
        }

        /** The obfuscated profile id. */
        public Builder jc(String profileId) {
            params.profileId = profileId;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
