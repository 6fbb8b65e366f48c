/*
 * Runnable that tells the manager's listener, if one is set, that billing is ready and then logs;
 * with no listener it only logs.
 */
package billing;

import android.util.Log;

import strings.StringDecoder;

class SetupNotifier implements Runnable {

    final BillingManager2 billingManager;

    SetupNotifier(BillingManager2 billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        if (billingManager.listener != null) {
            billingManager.listener.onBillingReady();
        }
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

}
