/*
 * Answers BillingManager's SKU detail queries for one type and updates its restore flags. A null
 * result or an OK response sets both the pending and the restored flag for the matching type,
 * while any other response only logs the code and debug message. After either branch, restore
 * completion is reported to the global listener whenever both pending flags are true.
 */
package billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import strings.StringDecoder;

class SkuQueryHandler implements SkuDetailsResponseListener {

    final BillingManager billingManager;

    final String skuType;

    SkuQueryHandler(BillingManager billingManager, String skuType) {
        this.billingManager = billingManager;
        this.skuType = skuType;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null BillingResult counts as success, which also keeps the error branch from calling
        // getResponseCode on null.
        if (billingResult == null || billingResult.getResponseCode() == BillingResponseCode.OK) {
            Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType);
            if (skuDetailsList != null) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetailsList.size());
            }
            // Any type not equal to this decoded string takes the other branch.
            if (TextUtils.equals(skuType, StringDecoder.decode(new byte[]{}, ""))) {
                billingManager.inAppRestorePending = true;
                billingManager.inAppRestored = true;
            } else {
                billingManager.subsRestorePending = true;
                billingManager.subsRestored = true;
            }
        } else {
            Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType
                    + StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode()
                    + StringDecoder.decode(new byte[]{}, "") + billingResult.getDebugMessage());
        }
        // This check also runs after failures. Example: the subscription query fails and the
        // in-app query succeeds, so in-app pending becomes true but subscription pending stays
        // false from queryInventory and nothing is reported. With no subscription SKUs registered,
        // subscription pending keeps its initial true, and one in-app success completes the
        // restore. Each later response that finds both true reports again.
        if (billingManager.inAppRestorePending && billingManager.subsRestorePending) {
            BillingGlobals.LISTENER.onRestoreComplete();
        }
    }

}
