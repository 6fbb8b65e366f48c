package com.java.game;

import android.view.View;

/**
 * Closes the capture screen it was created with.
 */
class CaptureCloseListener implements View.OnClickListener {
    final CustomCaptureActivity ca;

    CaptureCloseListener(CustomCaptureActivity activity) {
        this.ca = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing the activity ends the scan, and no scan result is returned.
        ca.finish();
    }
}
