/*
 * Static reads of device, network, settings and app state. Most calls take their context from
 * AppRuntime.getContext() rather than from a parameter. The only state kept is the install id,
 * held in AppHelper's string preferences.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.unity3d.sdk.core.AppRuntime;

import java.util.UUID;

/** Device, network and app facts for the game-server login. */
public class AppUtils {
    /**
     * Key of the install id in AppHelper's string preferences; renaming it makes every existing
     * install create a fresh id on the next call.
     */
    private static final String INSTALL_ID = "install_id";

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager gives null, which every caller below treats as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network can be active yet not connected, for example while it is still connecting, so
        // only isConnected counts.
        return info != null && info.isConnected();
    }

    /** The type of the active network, -1 when there is none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Otherwise the ConnectivityManager TYPE_* value, such as TYPE_WIFI or TYPE_MOBILE.
        return info == null ? -1 : info.getType();
    }

    /** The active network's name (WIFI, MOBILE, …), "" when there is none. */
    public static String getNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    public static String getAppId() {
        return AppRuntime.getContext().getPackageName();
    }

    /** A random id made on the first call and kept for this installation. */
    public static String getInstallId() {
        String id = AppHelper.getString(AppRuntime.getContext(), INSTALL_ID, "");
        // "" is the default of the read above, so an empty result means no id has been saved yet;
        // a saved id is returned unchanged on every later call.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AppHelper.putString(AppRuntime.getContext(), INSTALL_ID, id);
        }
        return id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The app's version name. */
    public static String getRelease(Context context) {
        try {
            // Any exception, such as the package not being found, yields "" rather than
            // propagating.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceType() {
        return Build.PRODUCT;
    }

    public static boolean isHighDpi() {
        // DENSITY_XHIGH is 320 dpi, so a 320 dpi screen counts as high and a 240 dpi one does not.
        return AppRuntime.getContext().getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int getSdkLevel() {
        return Build.VERSION.SDK_INT;
    }

    private static boolean isOn(String name) {
        // The default of 0 makes a setting that is absent read as off.
        return Settings.Global.getInt(AppRuntime.getContext().getContentResolver(), name, 0) != 0;
    }

    /** Developer options on. */
    public static boolean isDeviceSettingOn() {
        return isOn(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    /** Mock locations allowed. */
    public static boolean isSecureSettingOn() {
        // A Secure setting, so it does not go through isOn, which reads Global settings only.
        return Settings.Secure.getInt(AppRuntime.getContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
    }

    /** USB debugging on. */
    public static boolean isGlobalSettingOn() {
        return isOn(Settings.Global.ADB_ENABLED);
    }

    /** Time set by hand. */
    public static boolean isSystemSettingOn() {
        // The default here is 1, so an absent AUTO_TIME reads as automatic time and only an
        // explicit 0 returns true.
        return Settings.Global.getInt(AppRuntime.getContext().getContentResolver(), Settings.Global.AUTO_TIME, 1) == 0;
    }

    /** Screen kept on while charging. */
    public static boolean isUserSettingOn() {
        // This setting is a mask of charger types; any non-zero value counts as on.
        return isOn(Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
    }

    public static boolean getAirplaneMode() {
        return isOn(Settings.Global.AIRPLANE_MODE_ON);
    }

    public static boolean isValidUid(String uid) {
        // The isEmpty check comes first because isDigitsOnly is true for "". For example, "123" is
        // valid, while "" and "12a" are not.
        return !TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid);
    }

    public static String getDefaultUid() {
        // "" fails isValidUid, so this default never counts as a valid uid.
        return "";
    }
}
