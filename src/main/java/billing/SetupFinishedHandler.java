/*
 * Listens for the billing client's connection setup, keeping the manager's connected flag and
 * connection state current and running a callback after a successful setup.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import strings.StringDecoder;

class SetupFinishedHandler implements BillingClientStateListener {

    final BillingManager2 billingManager;

    final Runnable successCallback;

    SetupFinishedHandler(BillingManager2 billingManager, Runnable successCallback) {
        this.billingManager = billingManager;
        this.successCallback = successCallback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
        // Only OK sets connected and runs the callback. The callback runs before connectionState
        // is written, so code inside it still sees the previous state.
        if (responseCode == BillingResponseCode.OK) {
            billingManager.connected = true;
            if (successCallback != null) {
                successCallback.run();
            }
        }
        billingManager.connectionState = responseCode;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect clears connected but leaves connectionState unchanged.
        billingManager.connected = false;
    }

}
