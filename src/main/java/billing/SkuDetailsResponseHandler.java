/*
 * Completion handler for a SkuDetailsQueryTask. On a successful response it stores each SkuDetails
 * in the manager's map keyed by SKU id, then hands the result to the task's listener in every
 * case.
 */
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import strings.StringDecoder;

class SkuDetailsResponseHandler implements SkuDetailsResponseListener {

    final SkuDetailsQueryTask task;

    SkuDetailsResponseHandler(SkuDetailsQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Process the result.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            // Writes happen under the map's monitor, and a later entry for the same SKU id
            // replaces the earlier one.
            synchronized (task.billingManager.skuDetailsMap) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                    String sku = skuDetails.getSku();
                    task.billingManager.skuDetailsMap.put(sku, skuDetails);
                }
            }
        }
        // This call also runs on errors and on a null list, so the listener must check the result
        // itself.
        task.listener.onSkuDetailsResponse(billingResult, skuDetailsList);
    }

}
