/*
 * Runnable that captures an activity, a placement id, a position and a size at construction, and
 * on run passes them unchanged to AdsBridge to show that placement's OkSpin icon inside the
 * activity.
 */
package app.ads;

import android.app.Activity;

import sdk.AdsBridge;

class ShowOkSpinIconInActivityTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;

    ShowOkSpinIconInActivityTask(Activity activity, String placementId, int x, int y, int width, int height) {
        this.activity = activity;
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        AdsBridge.getInstance().showOkSpinIconInActivity(activity, placementId, x, y, width, height);
    }
}
