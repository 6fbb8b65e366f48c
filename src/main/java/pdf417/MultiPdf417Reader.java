/*
 * Decodes one or several PDF417 symbols from a bitmap with the ZXing detector and scanning
 * decoder. Both public paths go through decodeAll. It detects symbol corners, bounds the codeword
 * width from horizontal distances between corner pairs, decodes each symbol and wraps it in a
 * Result with error correction and PDF417 metadata. Single decoding passes multiple=false and
 * returns the first result. decodeMultiple passes true and reports format and checksum failures as
 * NotFoundException.
 */
package pdf417;

import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiPdf417Reader implements Reader, MultipleBarcodeReader {

  private static int xDistanceOrZero(ResultPoint a, ResultPoint b) {
    // A missing point contributes 0, so it never becomes the largest width in maxWidth.
    return (a == null || b == null) ? 0 : (int) Math.abs(a.getX() - b.getX());
  }

  private static int xDistanceOrMax(ResultPoint a, ResultPoint b) {
    // A missing point yields Integer.MAX_VALUE, so for the left and top pairs in minWidth it never
    // becomes the minimum.
    return (a == null || b == null) ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
  }

  private static int maxWidth(ResultPoint[] corners) {
    int left = xDistanceOrZero(corners[0], corners[4]);
    // Right and bottom distances are scaled by 17/18 before comparison; a distance of 36 becomes
    // 36 * 17 / 18 = 34 with integer division.
    int right = xDistanceOrZero(corners[6], corners[2]) * 17 / 18;
    int top = xDistanceOrZero(corners[1], corners[5]);
    int bottom = xDistanceOrZero(corners[7], corners[3]) * 17 / 18;
    return Math.max(Math.max(left, right), Math.max(top, bottom));
  }

  private static int minWidth(ResultPoint[] corners) {
    int left = xDistanceOrMax(corners[0], corners[4]);
    int right = xDistanceOrMax(corners[6], corners[2]) * 17 / 18;
    int top = xDistanceOrMax(corners[1], corners[5]);
    int bottom = xDistanceOrMax(corners[7], corners[3]) * 17 / 18;
    return Math.min(Math.min(left, right), Math.min(top, bottom));
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    Result[] results = decodeAll(image, hints, false);

    // An empty detection also ends up here as NotFoundException.
    if (results == null || results.length == 0 || results[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return results[0];
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException {
    try {
      return decodeAll(image, hints, true);
    } catch (FormatException|ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    // Each entry holds eight corner points, and indexes 4 to 7 go to the decoder as the symbol's
    // image corners. An exception from any symbol ends the loop, so no partial list is returned.
    for (ResultPoint[] points : detectorResult.getPoints()) {
      DecoderResult decoderResult =
          PDF417ScanningDecoder.decode(detectorResult.getBits(),
                          points[4],
                          points[5],
                          points[6],
                          points[7],
                          minWidth(points),
                          maxWidth(points));
      Result result = new Result(decoderResult.getText(),
                                 decoderResult.getRawBytes(),
                                 points, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // The cast targets the library's PDF417ResultMetadata, and metadata is attached only when
      // the decoder supplied it.
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public void reset() {
  }
}
