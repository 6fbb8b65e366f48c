package app.ads;

import android.app.Activity;
import sdk.AdsBridge;

class ActivityDispatchTask implements Runnable {
    final Activity activity;
    final int id;

    ActivityDispatchTask(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        int targetId = id;
        Activity target = activity;
        AdsBridge bridge = AdsBridge.getInstance();
        bridge.showAdTypeForActivity(target, targetId);
    }
}
