/*
 * Encodes a string into a PDF417 BitMatrix fitted to a requested width and height. encode checks
 * the format and turns hints into encoder settings. encodeLowLevel then builds the symbol, rotates
 * it when its orientation differs from the target's and picks the largest whole scale that fits.
 * renderMatrix copies the result into a BitMatrix with a margin on every side, which defaults to
 * 30 with error correction level 2.
 */
package pdf417;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

public final class Pdf417Writer implements Writer {

  private static final int WHITE_SPACE = 30;
  private static final int DEFAULT_ERROR_CORRECTION = 2;

  // Rotates the matrix by 90 degrees.
  private static byte[][] rotateMatrix(byte[][] matrix) {
    // Turns an r by c array into c by r: element [x][y] moves to [y][r - 1 - x], so the top row
    // becomes the rightmost column.
    byte[][] rotated = new byte[matrix[0].length][matrix.length];
    for (int x = 0; x < matrix.length; x++) {
      int inverseX = matrix.length - x - 1;
      for (int y = 0; y < matrix[0].length; y++) {
        rotated[y][inverseX] = matrix[x][y];
      }
    }
    return rotated;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();

    int margin = WHITE_SPACE;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION;

    if (hints != null) {
      // Hints are read through toString, so typed values or strings work; non-numeric margin or
      // level text makes parseInt throw, and compact text other than true gives false.
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(
            hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(),
                              dimensions.getMinCols(),
                              dimensions.getMaxRows(),
                              dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }
    return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws
      WriterException {
    return encode(contents, format, width, height, null);
  }

  private static BitMatrix encodeLowLevel(PDF417 encoder,
                                          String contents,
                                          int errorCorrectionLevel,
                                          int width,
                                          int height,
                                          int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);

    // Base matrix with modules one unit wide and four rows tall, used to choose orientation and
    // scale.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    byte[][] rotated = originalScale;
    boolean rotate = false;
    // Rotates when exactly one of the target and the matrix is taller than wide; a square target
    // counts as landscape.
    if ((height > width) != (rotated[0].length < rotated.length)) {
      rotated = rotateMatrix(rotated);
      rotate = true;
    }

    int scaleX = width / rotated[0].length;
    int scaleY = height / rotated.length;
    int scale;
    // Takes the smaller ratio so both sides fit: a 100 by 40 matrix in a 400 by 200 target gives
    // scaleX 4 and scaleY 5, so scale 4 and a 400 by 160 symbol.
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    // A scale of 0 or 1 keeps the base matrix, which can then exceed the target.
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotate) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return renderMatrix(scaledMatrix, margin);
    }
    return renderMatrix(rotated, margin);
  }

   private static BitMatrix renderMatrix(byte[][] matrix, int margin) {
    int width = matrix[0].length;
    int height = matrix.length;
    // The margin is added on both sides beyond the symbol, so the 400 by 160 example with margin
    // 30 becomes 460 by 220.
    BitMatrix output = new BitMatrix(width + 2 * margin, height + 2 * margin);
    output.clear();
    // Rows are written bottom-up, so matrix row 0 lands just above the bottom margin; only bytes
    // equal to 1 set bits.
    for (int y = 0, yOutput = output.getHeight() - margin - 1; y < height; y++, yOutput--) {
      byte[] row = matrix[y];
      for (int x = 0; x < width; x++) {
        if (row[x] == 1) {
          output.set(x + margin, yOutput);
        }
      }
    }
    return output;
  }

}
