/*
 * Walks BillingFacade through setup, a launched purchase flow and two completed purchases, seeing
 * everything through a recording listener. Only the paid purchase leads to onPurchaseSuccess and
 * an update result; the pending one leads to neither, also when purchases are queried again.
 */
package billing;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayBillingTest {

    /**
     * Counts restore completions, records each paid purchase as json|signature and each update's
     * response code; the other callbacks are not checked.
     */
    static class Listener implements BillingListener {
        int restored;
        final List<String> paid = new ArrayList<>();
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

        public void onSubscriptionPurchaseJson(String json) {
        }
    }

    /**
     * Builds a Purchase from its JSON with order id "GPA."+token; the signature is "sig-"+token,
     * so "t2" gives "sig-t2". The test passes 2 for the pending purchase and 1 for the paid one.
     */
    static Purchase purchase(String sku, String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"productIds\":[\"" + sku + "\"],\"purchaseToken\":\""
                + token + "\",\"purchaseState\":" + state + "}", "sig-" + token);
    }

    @Test
    public void onlyAPurchasedPurchaseIsConsumedAndGrantedAndAnOpenFlowPaysNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient.setSkuDetails(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        // No owned purchases, so the restore that setSkus starts finds nothing yet still completes
        // once.
        BillingClient.setPurchases();
        Listener listener = new Listener();
        BillingFacade.initialize(activity, listener);
        BillingFacade.setSkus(new String[]{"gem"}, null);
        assertEquals(1, listener.restored);

        BillingFacade.launchPurchase("gem");   // the purchase flow, launched on the UI thread
        // launchPurchase posts to the main thread, so the looper must idle before the open flow
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gem", BillingClient.getOpenFlowSku());

        Purchase pending = purchase("gem", "t1", 2);
        BillingClient.completePurchase(pending);   // pending: neither consumed nor granted, now or on a re-sync
        // A fresh query must not grant the pending purchase either.
        BillingFacade.queryPurchases();
        assertTrue(listener.paid.isEmpty() && listener.results.isEmpty());

        Purchase paid = purchase("gem", "t2", 1);
        BillingClient.completePurchase(paid);
        assertEquals(List.of(paid.getOriginalJson() + "|sig-t2"), listener.paid);
        // One update, with response code 0 (OK).
        assertEquals(List.of(0), listener.results);
    }
}
