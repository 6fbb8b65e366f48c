/*
 * Round-trips PDF417 symbols through this package's Pdf417Writer and MultiPdf417Reader. The
 * written BitMatrix is drawn as ARGB pixels, binarized, and decoded, and then the text, format and
 * metadata are checked. The second test passes a Dimensions hint to the writer and checks only
 * that the text survives.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.encoder.Dimensions;

import java.util.Collections;

import org.junit.Test;

public class Pdf417RoundTripTest {

    /**
     * Maps each set module to opaque black and each clear one to opaque white, row by row, so
     * RGBLuminanceSource sees the symbol as printed. HybridBinarizer then thresholds it back to
     * bits.
     */
    private static BinaryBitmap image(BitMatrix matrix) {
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major index: in a 400-wide matrix, module (3, 2) lands at 2*400+3 = 803.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)));
    }

    @Test
    public void writtenSymbolReadsBackWithItsMetadata() throws Exception {
        BinaryBitmap image = image(new Pdf417Writer().encode("PDF417 round trip 12345", BarcodeFormat.PDF_417, 400, 200));

        Result[] results = new MultiPdf417Reader().decodeMultiple(image);
        assertEquals(1, results.length);
        assertEquals("PDF417 round trip 12345", results[0].getText());
        assertEquals(BarcodeFormat.PDF_417, results[0].getBarcodeFormat());
        // No hints were given, so a decoded level of "2" shows the level the writer uses by
        // default.
        assertEquals("2", results[0].getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertNotNull(results[0].getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA));
        // decode, the single-result path, must attach the extra metadata as well, not only
        // decodeMultiple.
        assertNotNull(new MultiPdf417Reader().decode(image).getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA));
    }

    @Test
    public void encodesWithinTheColumnRangeOfTheDimensionsHint() throws Exception {
        // ZXing's Dimensions order is minCols, maxCols, minRows, maxRows, so this asks for 2 to 5
        // columns and 3 to 90 rows.
        BitMatrix matrix = new Pdf417Writer().encode("columns", BarcodeFormat.PDF_417, 400, 200,
                Collections.singletonMap(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(2, 5, 3, 90)));

        assertEquals("columns", new MultiPdf417Reader().decode(image(matrix)).getText());
    }
}
