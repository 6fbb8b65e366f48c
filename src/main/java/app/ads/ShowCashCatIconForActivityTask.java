/*
 * Defers an icon show in a given activity; the constructor takes x and y before width and height,
 * matching the bridge call's argument order, so all six values reach AdsBridge unchanged.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowCashCatIconForActivityTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;

    ShowCashCatIconForActivityTask(Activity activity, String placementId, int x, int y, int width, int height) {
        this.activity = activity;
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showCashCatIconForActivity(activity, placementId, x, y, width, height);
    }
}
