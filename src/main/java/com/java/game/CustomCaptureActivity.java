package com.java.game;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scan screen: zxing-android-embedded's capture screen with the game's viewfinder
 * (CustomViewfinderView) and a close button.
 */
public class CustomCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_capture);
        // The close button is wired before the scanner view is returned.
        findViewById(R.id.capture_close).setOnClickListener(new CaptureCloseListener(this));
        // The layout must hold a DecoratedBarcodeView with this id, or scanning has no view to
        // drive.
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
