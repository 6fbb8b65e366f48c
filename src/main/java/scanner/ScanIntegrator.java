/*
 * Wraps zxing-android-embedded's IntentIntegrator so a caller can build a scan request as a chain.
 * The constructor sets the capture activity and turns on barcode image saving. Each setter adjusts
 * the camera, the beep or the prompt and returns this. initiateScan starts the capture screen, and
 * the answer comes back through the activity's onActivityResult, where parseActivityResult wraps
 * it as a ScanResult.
 */
package scanner;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.java.game.CustomCaptureActivity;

/**
 * Starts the game's capture screen through zxing-android-embedded's IntentIntegrator. A good scan
 * comes back with the path of its barcode image, which the receiving activities look for.
 */
public class ScanIntegrator {
    private final IntentIntegrator integrator;

    public ScanIntegrator(Activity activity) {
        integrator = new IntentIntegrator(activity);
        // Replaces the library's own capture screen with the game's CustomCaptureActivity.
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        // Saving the image is what gives the result a path for getBarcodeImagePath.
        integrator.setBarcodeImageEnabled(true);
    }

    public ScanIntegrator setUseFrontCamera(boolean front) {
        integrator.setCameraId(front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        return this;
    }

    public ScanIntegrator setBeepEnabled(boolean enabled) {
        integrator.setBeepEnabled(enabled);
        return this;
    }

    public ScanIntegrator setPrompt(String prompt) {
        integrator.setPrompt(prompt);
        return this;
    }

    /**
     * Make all settings before this call, because it launches the capture screen with the settings
     * held at that moment.
     */
    public void initiateScan() {
        integrator.initiateScan();
    }

    /**
     * The library returns null for a request code that is not its own, so any activity result can
     * be passed here and a null answer means it was not a scan.
     */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        return result == null ? null : new ScanResult(result);
    }
}
