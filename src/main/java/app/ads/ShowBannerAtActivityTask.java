package app.ads;

import android.app.Activity;
import sdk.AdsBridge;

class ShowBannerAtActivityTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    ShowBannerAtActivityTask(Activity activity, String placementId, int width, int height, int left, int top) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showMediationIcon(this.activity, this.placementId, this.width, this.height, this.left, this.top);
    }
}
