/*
 * A Runnable that logs one named event with its parameter map through LogUtil, using the
 * application context that AppRuntime gives at the moment it runs.
 */
package app.ads;

import com.unity3d.sdk.core.AppRuntime;
import java.util.Map;
import app.util2.LogUtil;

class TrackEventTask implements Runnable {
    final String eventName;
    final Map params;

    TrackEventTask(String eventName, Map params) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        LogUtil.logEventWithParams(AppRuntime.getContext(), eventName, params);
    }
}
