/*
 * Defers showing an ad of a numeric type in the given activity, delegated to AdsBridge when run.
 */
package app.ads;

import android.app.Activity;
import sdk.AdsBridge;

class ShowAdTypeForActivityTask implements Runnable {
    final Activity activity;
    final int adType;

    ShowAdTypeForActivityTask(Activity activity, int adType) {
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showAdTypeForActivity(activity, adType);
    }
}
