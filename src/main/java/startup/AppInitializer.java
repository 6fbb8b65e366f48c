package startup;

import android.app.Application;
import android.util.Log;

import com.unity3d.sdk.core.AppRuntime;
import com.unity3d.sdk.core.SdkInitializer;

import app.config.ConfigManager;
import sdk.SdkContextHelper;

/** The app's start, run by the Application: runtime globals, the built-in config, the install referrer fetch, then every SDK part. */
public class AppInitializer {

    private static final String TAG = "AppInitializer";
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Runs first, because later parts such as ConnectionMonitor read the context from the
        // runtime.
        AppRuntime.init(application);
        ConfigManager.getInstance().init();
        dialog.ConfigManager.getInstance().initInstallReferrer(application);
        Log.i(TAG, "runtime and config ready, starting the SDK parts");
        // Runs last, so every SDK part starts with the runtime and both configs already in place.
        SdkInitializer.initialize(application, SdkContextHelper.isDebuggable(application));
    }
}
