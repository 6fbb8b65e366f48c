package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.util.AppUtils;
import com.unity3d.sdk.core.AppRuntime;

/** The device's network: connected or not, Wi-Fi or mobile, and the network's name. */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        // Connectivity is checked first, so a Wi-Fi type with no connection gives false.
        return isConnected(context) && AppUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /** The Wi-Fi network's SSID without its quotes, or "" when unknown. */
    public static String getWifiName(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // Android returns the SSID in quotes when it is a UTF-8 name, so "\"Cafe\"" gives Cafe.
        // Without location permission it reports <unknown ssid>, which passes through unchanged.
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    /** The mobile network operator's name. */
    public static String getMobileNetworkName() {
        // Uses the app-wide context from AppRuntime, not a caller's, so AppRuntime must be
        // initialized first.
        TelephonyManager manager = (TelephonyManager) AppRuntime.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
