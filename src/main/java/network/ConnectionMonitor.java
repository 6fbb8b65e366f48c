/*
 * Keeps one shared instance whose init registers a receiver for CONNECTIVITY_ACTION broadcasts on
 * the application context. Every broadcast, whatever the new state, calls ConfigManager's
 * onNetworkChanged without reading the intent. The receiver stays registered, and a second init
 * call adds a second receiver, so each change is then reported twice.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.unity3d.sdk.core.AppRuntime;

import dialog.ConfigManager;

/** Started once by SdkInitializer: watches the device's connectivity and hands each change to the game-server connection. */
public class ConnectionMonitor {

    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    public void init() {
        AppRuntime.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConfigManager.getInstance().onNetworkChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
