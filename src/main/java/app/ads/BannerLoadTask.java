package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class BannerLoadTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    BannerLoadTask(Activity activity, String placementId, int width, int height, int left, int top) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showCashCatIconForActivity(activity, placementId, width, height, left, top);
    }
}
