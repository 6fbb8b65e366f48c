package scanner;

import com.google.zxing.integration.android.IntentResult;

/**
 * A scan result as the capture screen returned it (zxing-android-embedded's IntentResult).
 */
public class ScanResult {
    private final IntentResult result;

    ScanResult(IntentResult result) {
        this.result = result;
    }

    /**
     * Null when the scan was cancelled.
     */
    public String getContents() {
        return result.getContents();
    }

    public String getBarcodeImagePath() {
        return result.getBarcodeImagePath();
    }
}
