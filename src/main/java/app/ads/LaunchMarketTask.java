/*
 * Opens a store page from AdManager's current activity, passing the configured client id; a null
 * or empty package name falls back to the default store package looked up with the app context.
 */
package app.ads;

import android.text.TextUtils;

import dialog.ConfigManager;
import app.util.AppHelper;
import support.StoreDefaults;

class LaunchMarketTask implements Runnable {
    final String packageName;

    LaunchMarketTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Without a package name, the app's own store page
        String appPackageName = TextUtils.isEmpty(packageName) 
                ? StoreDefaults.getDefaultStorePackage(com.unity3d.sdk.core.AppRuntime.getContext())
                : packageName;
        AppHelper.launchMarket(
                AdManager.getInstance().getActivity(),
                appPackageName,
                ConfigManager.getInstance().getClientId());
    }
}
