/*
 * Singleton facade between the app and BillingManager2. It registers in-app and subscription SKUs,
 * starts their detail queries, tracks restore progress in four flags and forwards purchase events
 * to BillingGlobals.LISTENER. init must run before the query, purchase and price methods, because
 * they go through the helper it creates, and release drops that helper. SkuQueryHandler writes the
 * restore flags back as each query answers, and onPurchaseUpdated routes a purchase by its first
 * SKU to the subscription or the in-app callback.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import analytics.EventTracker;
import org.json.JSONObject;
import strings.StringDecoder;

class BillingManager implements BillingManager2.PurchaseListener {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private BillingManager2 helper;
    /**
     * queryInventory clears the flag for the type it queries, and SkuQueryHandler sets it again on
     * success; when both are true the handler reports restore complete.
     */
    boolean inAppRestorePending = true;
    boolean subsRestorePending = true;

    /**
     * Set true only by SkuQueryHandler on a successful response for the matching type, and never
     * cleared in this class.
     */
    boolean inAppRestored = false;
    boolean subsRestored = false;

    /**
     * SKU ids registered so far, used by onPurchaseUpdated to pick a callback; the sets drop
     * duplicates across repeated registerSkus calls.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    private BillingManager() {
    }

    /**
     * The holder class defers building the singleton to the first getInstance call, and JVM class
     * initialisation makes that step thread-safe.
     */
    private static final class InstanceHolder {

        static final BillingManager instance = new BillingManager();
    }

    public static BillingManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Null or empty arrays are skipped, leaving their set and restore flags untouched. Ids are
     * still stored when queryInventory returns early because no helper exists.
     */
    public void registerSkus(String[] inAppSkus, String[] subsSkus) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (inAppSkus != null && inAppSkus.length > 0) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            queryInventory(StringDecoder.decode(new byte[]{}, ""), inAppSkus);
        }
        if (subsSkus != null && subsSkus.length > 0) {
            this.subsSkus.addAll(Arrays.asList(subsSkus));
            queryInventory(StringDecoder.decode(new byte[]{}, ""), subsSkus);
        }
    }

    /**
     * Returns without querying when init has not run or the helper's connection state is negative.
     * The pending flag is cleared before the asynchronous query, so the handler can set it back
     * later.
     */
    private void queryInventory(String type, String[] skus) {
        if (helper == null || helper.getConnectionState() <= -1) {
            return;
        }
        List<String> skuList = new ArrayList<>(Arrays.asList(skus));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            inAppRestorePending = false;
        } else {
            subsRestorePending = false;
        }
        helper.querySkus(type, skuList, new SkuQueryHandler(this, type));
    }

    /**
     * Requires a connection state of exactly zero, which is stricter than the check in
     * queryInventory, then asks for purchase history twice with two separately decoded type
     * strings.
     */
    public void queryPurchases() {
        if (helper == null || helper.getConnectionState() != 0) {
            return;
        }
        helper.queryPurchaseHistory(StringDecoder.decode(new byte[]{}, ""));
        helper.queryPurchaseHistory(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Ready needs a connected helper and either both pending flags true or both restored flags
     * true. Example: right after init with no SKUs registered, both pending flags keep their
     * initial true, so a connected helper already counts as ready.
     */
    public boolean isReady() {
        boolean connected = helper != null && helper.isConnected();
        boolean inAppRestoreDone = (inAppRestorePending && subsRestorePending);
        boolean inAppOnly = inAppRestored && subsRestored;
        boolean ready = helper != null && connected && (inAppRestoreDone || inAppOnly);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + ready + StringDecoder.decode(new byte[]{}, "")
                + connected + StringDecoder.decode(new byte[]{}, "") + inAppRestorePending + StringDecoder.decode(new byte[]{}, "") + subsRestorePending
                + StringDecoder.decode(new byte[]{}, "") + inAppRestored + StringDecoder.decode(new byte[]{}, "") + subsRestored);
        return ready;
    }

    /**
     * Replaces any earlier helper without destroying it and passes this manager in as its purchase
     * listener.
     */
    public void init(Activity activity) {
        helper = new BillingManager2(activity, this);
    }

    public void onResume(Activity activity) {
    }

    /**
     * init must have run and release must not have run since; with no helper, this call and the
     * price, JSON and flow methods below fail with NullPointerException, while isSubscription
     * returns false.
     */
    public boolean purchaseSku(String skuId) {
        boolean launched = helper.purchaseSku(skuId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + launched);
        return launched;
    }

    public long getPriceAmountMicros(String skuId) {
        return helper.getPriceAmountMicros(skuId);
    }

    public String getSkuJson(String skuId) {
        return helper.getSkuJson(skuId);
    }

    public boolean launchSkuFlow(String skuId, String accountId, String profileId) {
        boolean launched = helper.launchSkuFlow(skuId, accountId, profileId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + launched);
        return launched;
    }

    public String getPriceCurrencyCode(String skuId) {
        return helper.getPriceCurrencyCode(skuId);
    }

    public String getPrice(String skuId) {
        return helper.getPrice(skuId);
    }

    public boolean isSubscription(String skuId) {
        return helper != null && helper.isSubscription(skuId);
    }

    /**
     * Destroys the helper and nulls it, so repeated calls do nothing.
     */
    public void release(Activity activity) {
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
    }

    @Override
    public void onResponseCode(int code) {
        // BillingGlobals.LISTENER must be set before any helper callback arrives, since it is
        // called without a null check.
        BillingGlobals.LISTENER.onResponseCode(code);
    }

    @Override
    public void onBillingReady() {
    }

    @Override
    public void onSkuError(String sku, int code) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + sku + StringDecoder.decode(new byte[]{}, "") + code);
    }

    @Override
    public void onPurchaseResult(BillingResult billingResult, Purchase purchase, String type) {
        BillingGlobals.LISTENER.onPurchaseUpdated(billingResult, purchase, type);
    }

    @Override
    public void onPurchaseUpdated(final Purchase purchase) {
        // Only the first SKU of the purchase decides the route, and a purchase with no SKUs is
        // logged and ignored.
        ArrayList<String> skus = purchase.getSkus();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + skus);
        if(skus.isEmpty()){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        String sku = skus.get(0);
        String purchaseJson = "";
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());
        if (TextUtils.isEmpty(sku)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        } else if (helper.isSubscriptionPurchase(purchase) && subsSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);
            try {
                // Adds one field holding the current activity's package name. If parsing or
                // building fails, the trace is printed and the listener still receives the empty
                // string.
                JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), BillingGlobals.currentActivity.getPackageName());
                purchaseJson = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillingGlobals.LISTENER.onSubscriptionPurchaseJson(purchaseJson);
        } else if (inAppSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            EventTracker.trackCountFlagged(StringDecoder.decode(new byte[]{}, ""), 1, true);
            // In-app purchases pass the original JSON and signature unchanged.
            BillingGlobals.LISTENER.onPurchaseSuccess(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

}
