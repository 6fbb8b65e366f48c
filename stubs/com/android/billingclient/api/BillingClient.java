package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Google Play Billing Library 4.1.0's client, with the short member names the app
 * calls. No Play Store is reached: the client connects, and it answers unpaid. The account has no
 * product details and no purchases unless a test's own call sets them ({@link #setSkuDetails},
 * {@link #setPurchases}); a launched purchase flow never pays by itself, only a test's
 * {@link #completePurchase} ends it with a purchase.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    static final List<SkuDetails> products = new ArrayList<>();
    static final List<Purchase> owned = new ArrayList<>();
    static BillingClient current;
    static String openFlowSku;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        current = this;
    }

    /** A test's call: the product details the Play account offers. */
    public static void setSkuDetails(SkuDetails... details) {
        products.clear();
        products.addAll(Arrays.asList(details));
    }

    /** A test's call: the purchases the Play account owns. */
    public static void setPurchases(Purchase... purchases) {
        owned.clear();
        owned.addAll(Arrays.asList(purchases));
    }

    /** For a test: the SKU whose purchase flow is open, or null. */
    public static String getOpenFlowSku() {
        return openFlowSku;
    }

    /** A test's call: the user pays in the open purchase flow; the latest client is told. */
    public static void completePurchase(Purchase purchase) {
        openFlowSku = null;
        owned.add(purchase);
        List<Purchase> update = new ArrayList<>();
        update.add(purchase);
        current.listener.onPurchasesUpdated(result(BillingResponseCode.OK), update);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Calls back at once on the caller's thread with OK; Play Billing answers later, after binding
     * to the Play Store.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Answers whether or not the client is ready; Play Billing gives SERVICE_DISCONNECTED when not
     * connected.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (params.skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        for (SkuDetails details : products) {
            if (details.getSku().equals(params.skuDetails.getSku())) {
                current = this;
                openFlowSku = details.getSku();
                return result(BillingResponseCode.OK);
            }
        }
        return result(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int index = ownedIndex(params.purchaseToken);
        if (index >= 0) {
            owned.set(index, owned.get(index).acknowledged());
        }
        responseListener.onAcknowledgePurchaseResponse(result(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        consume(params.purchaseToken, responseListener);
    }

    /** Consumes the purchase with the given token (the short-named params and listener). */
    public void a(i_2 params, j_2 responseListener) {
        consume(params.purchaseToken, responseListener);
    }

    /** Purchase history of the account. */
    public void a(String skuType, r_2 responseListener) {
        List<q_2> records = new ArrayList<>();
        for (Purchase purchase : owned) {
            records.add(new q_2(purchase.getOriginalJson(), purchase.getSignature()));
        }
        responseListener.d(new h_2(BillingResponseCode.OK), records);
    }

    /** Purchases the account owns now. */
    public p_2.b_2 hc(String skuType) {
        return new p_2.b_2(result(BillingResponseCode.OK), owned);
    }

    private void consume(String token, ConsumeResponseListener responseListener) {
        int index = ownedIndex(token);
        if (index >= 0) {
            owned.remove(index);
        }
        responseListener.onConsumeResponse(result(index >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), token);
    }

    private static int ownedIndex(String token) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) {
                return i;
            }
        }
        return -1;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without enablePendingPurchases or a listener, unlike Play Billing, which throws.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
