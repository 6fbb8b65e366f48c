package service;

import android.util.Log;

/**
 * Started once by SdkInitializer. Nothing in the code tells what this part does (its only caller
 * is the start, and no file beside it uses it), so it only notes that it was started.
 */
public class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
        Log.i("ServiceRegistry", "started");
    }
}
