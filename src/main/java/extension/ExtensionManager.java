package extension;

import android.app.Application;
import android.util.Log;

/**
 * Started once by SdkInitializer. Nothing in the code tells what this part does (its only caller
 * is the start, and no file beside it uses it), so it only notes that it was started.
 */
public class ExtensionManager {

    private static final ExtensionManager INSTANCE = new ExtensionManager();

    public static ExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application argument is not used.
     */
    public void attach(Application application) {
        Log.i("ExtensionManager", "started");
    }
}
