package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import strings.StringDecoder;

class HistoryResponseHandler implements SkuDetailsResponseListener {

    final PurchaseHistoryRunnable runnable;

    HistoryResponseHandler(PurchaseHistoryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Process the result.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            synchronized (runnable.billingManager.skuDetailsMap) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                    String sku = skuDetails.getSku();
                    runnable.billingManager.skuDetailsMap.put(sku, skuDetails);
                }
            }
        }
        runnable.listener.onSkuDetailsResponse(billingResult, skuDetailsList);
    }

}
