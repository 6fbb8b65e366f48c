package monitor;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the Open Measurement SDK's factory of the device-volume observer.
 */
public class SettingsProvider {

    public SettingsObserver createObserver(Handler handler, Context context, AppMetaData appMetaData,
                                           DepthListener listener) {
        return new SettingsObserver();
    }
}
