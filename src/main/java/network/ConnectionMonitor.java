package network;

import android.util.Log;

/**
 * Started once by SdkInitializer. Nothing in the code tells what this part does (its only caller
 * is the start, and no file beside it uses it), so it only notes that it was started.
 */
public class ConnectionMonitor {

    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    public void init() {
        Log.i("ConnectionMonitor", "started");
    }
}
