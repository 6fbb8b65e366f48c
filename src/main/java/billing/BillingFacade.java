/*
 * Static entry points that forward purchase, price and SKU queries and lifecycle calls to the
 * BillingManager singleton. State they share lives in BillingGlobals: initialize stores the
 * listener and activity, and setUid stores the user id. initialize must run before launchPurchase
 * or launchPurchaseOnUiThread, because those post to the stored activity and throw a
 * NullPointerException while it is null.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import strings.StringDecoder;
import analytics.EventTracker;

public class BillingFacade {
    private static String TAG = StringDecoder.d(new byte[]{}, "");

    public static void launchPurchase(String sku) {
        // Passes empty account and profile ids, so purchases started through this overload carry
        // neither.
        launchPurchaseOnUiThread(sku, "", "");
    }

    public static long getPriceAmountMicros(String code) {
        return BillingManager.getInstance().getPriceAmountMicros(code);
    }

    public static String getSkuJson(String code) {
        return BillingManager.getInstance().getSkuJson(code);
    }

    public static String getPrice(String code) {
        return BillingManager.getInstance().getPrice(code);
    }

    public static boolean isSubscription(String code) {
        boolean value = BillingManager.getInstance().isSubscription(code);
        // Logs the code and the result at verbose level, then returns the result unchanged.
        Log.v(TAG, code + StringDecoder.d(new byte[]{}, "").concat(String.valueOf(value)));
        return value;
    }


    public static String getPriceCurrencyCode(String code) {
        return BillingManager.getInstance().getPriceCurrencyCode(code);

    }

    public static void setUid(String id) {
        BillingGlobals.UID = id;
    }

    public static void initialize(Activity activity, BillingListener listener) {
        // Debug logging is set from the activity's debuggable flag before anything else runs.
        DebugLog.setDebug(sdk.SdkContextHelper.isDebuggable(activity));

        // The listener and activity are stored before BillingManager init is called.
        BillingGlobals.LISTENER = listener;
        BillingGlobals.currentActivity = activity;

        BillingManager.getInstance().init(activity);

        ParamMap paramMap = new ParamMap();
        // Sends one analytics event carrying the two fixed entries that ParamMap's constructor
        // adds.
        EventTracker.trackMap(StringDecoder.d(new byte[]{}, ""), paramMap);


    }


    public static void setSkus(String[] onceItems, String[] subItems) {
        BillingManager.getInstance().registerSkus(onceItems, subItems);
    }

    /**
     * Runs a PurchaseFlowTask with the given values on the UI thread of the current activity.
     */
    public static void launchPurchaseOnUiThread(final String sku, final String accountId, final String profileId) {
        // The task runs on the stored activity's UI thread, not the caller's thread.
        BillingGlobals.currentActivity.runOnUiThread(new PurchaseFlowTask(sku, accountId, profileId));
    }

    public static void release(Activity activity) {
        BillingManager.getInstance().release(activity);
    }

    public static boolean isConnected() {
        return BillingManager.getInstance().isReady();
    }

    public static void queryPurchases() {
        BillingManager.getInstance().queryPurchases();
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }
}
