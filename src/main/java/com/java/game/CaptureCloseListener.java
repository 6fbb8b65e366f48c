/*
 * Closes the capture activity it was given when the view it is attached to is clicked.
 */
package com.java.game;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
    final CustomCaptureActivity activity;

    CaptureCloseListener(CustomCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
