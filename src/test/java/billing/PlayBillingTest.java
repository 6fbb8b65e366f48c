package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayBillingTest {

    static class Listener implements BillingListener {
        int restored;
        final List<String> paid = new ArrayList<>();
        final List<String> subscribed = new ArrayList<>();
        final List<Integer> results = new ArrayList<>();

        public void onResponseCode(int responseCode) {
        }

        public void onPurchaseUpdated(BillingResult billingResult, Purchase purchase, String errorCode) {
            results.add(billingResult.getResponseCode());
        }

        public void onRestoreComplete() {
            restored++;
        }

        public void onPurchaseSuccess(String json, String signature) {
            paid.add(json + "|" + signature);
        }

        public void onRestoredPurchaseJson(String json) {
            subscribed.add(json);
        }
    }

    static Purchase purchase(String sku, String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productIds\":[\"" + sku + "\"],\"purchaseToken\":\""
                + token + "\",\"purchaseState\":" + state + "}", "sig-" + token);
    }

    @Test
    public void aPurchaseFlowPaysOnlyThroughTheTestAndAPaidInAppItemIsConsumedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient.setSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
        BillingClient.setPurchases();
        Listener listener = new Listener();
        BillingFacade.initialize(activity, listener);
        BillingFacade.setSkus(new String[]{"gem"}, null);
        assertEquals(1, listener.restored);
        assertEquals("$0.99", BillingFacade.getDetailValue("gem"));
        assertEquals(990000, BillingFacade.getLongValue("gem"));
        assertEquals("USD", BillingFacade.getRawValue("gem"));

        BillingFacade.showToast("gem");   // the purchase flow, launched on the UI thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gem", BillingClient.getOpenFlowSku());
        assertTrue(listener.paid.isEmpty() && listener.results.isEmpty());

        BillingClient.completePurchase(purchase("gem", "t1", 2));   // pending: neither consumed nor granted
        assertTrue(listener.paid.isEmpty() && listener.results.isEmpty());

        Purchase paid = purchase("gem", "t2", 1);
        BillingClient.completePurchase(paid);
        assertEquals(List.of(paid.getOriginalJson() + "|sig-t2"), listener.paid);
        assertEquals(List.of(0), listener.results);
    }

    @Test
    public void historyResyncAcknowledgesASubscriptionAndAddsThePackageName() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient.setSkuDetails(new SkuDetails("{\"productId\":\"vip\",\"price\":\"$4.99\"}"));
        BillingClient.setPurchases(purchase("vip", "s1", 1));
        Listener listener = new Listener();
        BillingFacade.initialize(activity, listener);
        BillingFacade.setSkus(null, new String[]{"vip"});
        assertTrue(BillingFacade.isConnected());

        BillingFacade.disconnect();   // re-query of the purchase history, read once per (hidden) product type
        assertEquals(2, listener.subscribed.size());
        JSONObject json = new JSONObject(listener.subscribed.get(0));
        assertEquals("s1", json.getString("purchaseToken"));
        assertEquals(activity.getPackageName(), json.getString(""));   // the package name, under its hidden key
        assertTrue(listener.paid.isEmpty());

        BillingFacade.onPause(activity);
        assertFalse(BillingFacade.isConnected());
    }
}
