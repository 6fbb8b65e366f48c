package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class BannerShowTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    BannerShowTask(Activity activity, String placementId, int width, int height, int left, int top) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showOkSpinIconInActivity(activity, placementId, width, height, left, top);
    }
}
