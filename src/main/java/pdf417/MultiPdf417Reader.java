package pdf417;

import multi.MultipleBarcodeReader;
import app.codec.DecoderResult;
import geometry.BarcodeFormat;
import geometry.BinaryBitmap;
import geometry.ChecksumException;
import geometry.DecodeFormatException;
import geometry.DecodeHintType;
import geometry.NotFoundException;
import geometry.Reader;
import geometry.Result;
import geometry.ResultMetadataType;
import geometry.ResultPoint;
import decoder.ScanningDecoder;
import detector.Detector;
import detector.DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiPdf417Reader implements Reader, MultipleBarcodeReader {

  private static int xDistanceOrZero(ResultPoint a, ResultPoint b) {
    return (a == null || b == null) ? 0 : (int) Math.abs(a.getX() - b.getX());
  }

  private static int xDistanceOrMax(ResultPoint a, ResultPoint b) {
    return (a == null || b == null) ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
  }

  private static int maxWidth(ResultPoint[] corners) {
    int left = xDistanceOrZero(corners[0], corners[4]);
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
      throws NotFoundException, DecodeFormatException, ChecksumException {
    Result[] results = decodeAll(image, hints, false);

    if (results == null || results.length == 0 || results[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return results[0];
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, DecodeFormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException {
    try {
      return decodeAll(image, hints, true);
    } catch (DecodeFormatException|ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, DecodeFormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      DecoderResult decoderResult =
          ScanningDecoder.decode(detectorResult.getBits(),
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
      Pdf417ResultMetadata pdf417ResultMetadata = (Pdf417ResultMetadata) decoderResult.getOther();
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
