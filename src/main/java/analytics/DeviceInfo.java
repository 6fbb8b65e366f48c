/*
 * Connectivity check for analytics, delegated to AppUtils.isNetworkConnected.
 */
package analytics;

import android.content.Context;

import app.util.AppUtils;

class DeviceInfo {

    static boolean isNetworkConnected(Context context) {
        return AppUtils.isNetworkConnected(context);
    }
}
