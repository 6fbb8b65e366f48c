package app.ads;

import com.unity3d.sdk.core.c_2;
import java.util.Map;
import app.util2.LogUtil;

class TrackEventAsyncTask implements Runnable {
    final String eventName;
    final Map paramsMap;

    TrackEventAsyncTask(String eventName, Map paramsMap) {
        this.eventName = eventName;
        this.paramsMap = paramsMap;
    }

    @Override
    public void run() {
        LogUtil.logEventWithParams(c_2.getContext(), eventName, paramsMap);
    }
}
