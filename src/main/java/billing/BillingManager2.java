package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import report.PurchaseReport;
import util.StringDecoder;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed.
 */

public class BillingManager2 implements PurchasesUpdatedListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String EMPTY = StringDecoder.decode(new byte[]{}, "");
    /**
     * Current connection state
     */
    public static final int UNKNOWN_STATE = -1;

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface PurchaseListener {
        void onPurchaseResult(BillingResult billingResult, Purchase purchase, String type);
        void onBillingReady();
        void onSkuError(String sku, int errorCode);
        void onPurchaseUpdated(Purchase purchase);
        void onResponseCode(int responseCode);
    }

    final PurchaseListener listener;
    private final Activity mActivity;
    BillingClient billingClient;

    /**
     * Purchases tracked by this manager, cleared when the purchases are queried again
     */
    final Set<Purchase> processedPurchases = new HashSet<>();
    /**
     * Known SkuDetails of inapp and subscription skus, keyed by sku id
     */
    final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    boolean connected;
    /**
     * Each sku is queried only once,
     * just keep track of the already queried sku
     */
    private Set<String> pendingSkus;
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    /**
     * Int value of the connection state, -1 is unknown state
     */
    int connectionState = UNKNOWN_STATE;

    /**
     * Constructor with the activity parameter so that BillingClient is always initialized
     *
     * @param activity
     *         : the caller activity, also used to launch the billing flow
     * @param listener
     *         : receives the billing callbacks
     */
    public BillingManager2(Activity activity, PurchaseListener listener) {
        DebugLog.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;

        // Start setting up billing client
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases()
                .setListener(this).build();

        DebugLog.debug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));

        startConnection(new SetupNotifier(this));
    }


    private void runWhenConnected(Runnable executeOnSuccess) {
        if (connected) {
            // billing client connected so make a request directly
            executeOnSuccess.run();
        } else {
            // Billing Client may be disconnected in the mean time,
            // so connect again and hand over this request
            startConnection(executeOnSuccess);
        }
    }

    /**
     * Queries the given sku once; repeated calls for the same sku are ignored
     *
     * @param sku
     *         : the item that is going to be queried
     */
    public void queryPurchaseAsync(String sku, String tag) {
        if (pendingSkus == null) {
            pendingSkus = new HashSet<>();
        } else if (pendingSkus.contains(sku)) {
            DebugLog.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        pendingSkus.add(sku);
        // continue with the query
        SinglePurchaseListener singePurchaseListener = new SinglePurchaseListener(this);
        runWhenConnected(new SkuRequestTask(this, sku, singePurchaseListener));
    }

    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != 0) {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }

        int resultCode = billingResult.getResponseCode();
        return resultCode == 0;
    }

    /**
     * Query purchases across various use cases and deliver the result in a formalized way through
     * a listener
     */
    public void queryPurchases() {
        runWhenConnected(new QueryPurchasesTask(this));
    }

    /* Get connection state to understand situation */
    public int getConnectionState() {
        return connectionState;
    }

    /* Checks if connection is in connected state */
    boolean isConnected() {
        return connectionState == 0;
    }

    /**
     * Get json of the sku
     *
     * @param skuId
     *         : the name of the sku id
     */
    public String getSkuJson(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                if (skuDetails != null) {
                    return skuDetails.dj();
                }
            }
            return "";
        }
    }

    public String getPrice(String skuId) {
        // small possibility that a different thread may change the map structure
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                if (skuDetails != null) {
                    return skuDetails.getPrice();
                }
            }
        }
        return "";
    }

    /**
     * Checks whether the purchase belongs to a subscription sku
     *
     * @param purchase
     *         giving the purchase for checking type
     */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skuList = purchase.Vi();
            if (skuList.isEmpty()) {
                return false;
            }
            String skuId = skuList.get(0);
            if (skuDetailsMap.containsKey(skuId)) {
                // if the SkuDetails exists for this sku
                return TextUtils.equals(skuDetailsMap.get(skuId).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            // doesn't contain so check the type manually
            return subscriptionSkus.contains(skuId) || skuId.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public String getPriceCurrencyCode(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                if (skuDetails != null) {
                    return skuDetails.gj();
                }
            }
        }
        return "";
    }

    public boolean isSubscription(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return TextUtils.equals(skuDetailsMap.get(skuId).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            return subscriptionSkus.contains(skuId) || skuId.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Get the cached sku detail object
     *
     * @param skuId
     *         : the sku id
     *
     * @return the details or null if the sku is unknown
     */
    public SkuDetails getSkuDetails(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return skuDetailsMap.get(skuId);
            }
        }
        return null;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        listener.onResponseCode(responseCode);
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, "")
                    + responseCode + billingResult.Oi());
        }
    }

    public void destroy() {
        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void queryPurchaseHistory(String productType) {
        runWhenConnected(new PurchaseHistoryQueryTask(this, productType));
    }

    public long getPriceAmountMicros(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.fj();
                }
            }
            return 0;
        }
    }

    /**
     * Starts a billing flow for a known sku
     *
     * @param skuId
     *
     * @return true if everything is ok
     */
    public boolean launchSkuFlow(String skuId, String obfuscatedAccountId, String obfuscatedProfileId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return startBillingFlow(skuDetailsMap.get(skuId), obfuscatedAccountId, obfuscatedProfileId);
            }
            return false;
        }
    }

    /**
     * Launch the billing flow if the sku is known, otherwise nothing to do
     *
     * @param sku
     *
     * @return true if the flow was launched
     */
    public boolean purchaseSku(String sku) {
        return launchSkuFlow(sku, "", "");
    }

    public boolean launchBillingFlow(SkuDetails skuDetails) {
        return startBillingFlow(skuDetails, "", "");
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Start billing flow with sku details object
     *
     * @param skuDetails
     *
     * @return true if the flow was launched
     */
    public boolean startBillingFlow(SkuDetails skuDetails, String obfuscatedAccountId, String obfuscatedProfileId) {
        if (!isConnected()) {
            return false;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + obfuscatedAccountId
                + StringDecoder.decode(new byte[]{}, "") + obfuscatedProfileId);

        BillingFlowParams params;

        if (TextUtils.isEmpty(obfuscatedAccountId) || TextUtils.isEmpty(obfuscatedProfileId)) {
            params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        } else {
            params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).ic(obfuscatedAccountId)
                    .jc(obfuscatedProfileId).build();
        }

        BillingResult responseCode = billingClient.launchBillingFlow(mActivity, params);

        return responseCode.getResponseCode() == 0;
    }

    /**
     * Connects to the Billing service with the given callback.
     */

    public void startConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new SetupFinishedHandler(this, executeOnSuccess));
    }

    /**
     * Acknowledges subscriptions and consumes other purchases once they are purchased
     */
    private void handlePurchase(Purchase purchase) {
        PurchaseReport report = new PurchaseReport();
        report.uid = BillingGlobals.UID;
        if (purchase.Vi() != null && !purchase.Vi().isEmpty()) {
            report.sku = purchase.Vi().get(0);
        }
        DebugLog.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, ""),
                purchase.Wi(), purchase.Ui(), purchase.getOriginalJson()));
        if (purchase.Ui() != 1) {
            return;
        }
        if (isSubscriptionPurchase(purchase)) {
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .gc(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeHandler(this, purchase));
        } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .gc(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, new ConsumeHandler(this, purchase));
        }
        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, "") + purchase
                + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature()
                + purchase.Xi());
    }

    /* Query SkuDetails of suppied type and return with handler*/
    public void querySkus(final String billingType, final List<String> skuList,
                          final com.android.billingclient.api.SkuDetailsResponseListener responseListener) {

        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), billingType)) {
            // remember the inapp skus
            inAppSkus.addAll(skuList);
        } else {
            // remember the subscription skus
            subscriptionSkus.addAll(skuList);
        }
        // Reconnect if needed
        runWhenConnected(new SkuDetailsQueryTask(this, skuList, billingType, responseListener));
    }

    /**
     * Handle the result of a purchases query from Billing library
     *
     * @param purchaseResult
     */
    void handlePurchaseResult(Purchase.PurchasesResult purchaseResult) {
        if (billingClient == null
                || purchaseResult.getResponseCode() != 0) {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, "") + purchaseResult.getResponseCode()
                    + StringDecoder.decode(new byte[]{}, ""));
        } else {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, ""));

            processedPurchases.clear();
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(0);
            // call directly
            onPurchasesUpdated(builder.build(), purchaseResult.getPurchasesList());

        }
    }
}
