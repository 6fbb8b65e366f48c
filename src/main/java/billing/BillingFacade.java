package billing;

import android.app.Activity;
import android.util.Log;

import strings.StringDecoder;
import analytics.EventTracker;

public class BillingFacade {
    private static String TAG = StringDecoder.d(new byte[]{}, "");

    public static void showToast(String msg) {
        showOnUiThread(msg, "", "");
    }

    public static long getLongValue(String code) {
        return BillingManager.getInstance().getPurchaseTime(code);
    }

    public static String getStringValue(String code) {
        return BillingManager.getInstance().getPurchaseToken(code);
    }

    public static String getDetailValue(String code) {
        return BillingManager.getInstance().getOrderId(code);
    }

    public static boolean getBooleanValue(String code) {
        boolean value = BillingManager.getInstance().isPending(code);
        Log.v(TAG, code + StringDecoder.d(new byte[]{}, "").concat(String.valueOf(value)));
        return value;
    }


    public static String getRawValue(String code) {
        return BillingManager.getInstance().getPurchaseData(code);

    }

    public static void setUid(String id) {
        BillingGlobals.UID = id;
    }

    public static void initialize(Activity activity, BillingListener listener) {
        DebugLog.setDebug(sdk.SdkContextHelper.isDebuggable(activity));

        BillingGlobals.LISTENER = listener;
        BillingGlobals.currentActivity = activity;

        BillingManager.getInstance().init(activity);

        ParamMap paramMap = new ParamMap();
        EventTracker.trackMap(StringDecoder.d(new byte[]{}, ""), paramMap);


    }


    public static void setSkus(String[] onceItems, String[] subItems) {
        BillingManager.getInstance().registerSkus(onceItems, subItems);
    }

    /**
     * Runs a DispatchTask with the given values on the UI thread of the current activity.
     */
    public static void showOnUiThread(final String text, final String title, final String content) {
        BillingGlobals.currentActivity.runOnUiThread(new DispatchTask(text, title, content));
    }

    public static void onPause(Activity activity) {
        BillingManager.getInstance().release(activity);
    }

    public static boolean isConnected() {
        return BillingManager.getInstance().isReady();
    }

    public static void disconnect() {
        BillingManager.getInstance().queryPurchases();
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }
}
