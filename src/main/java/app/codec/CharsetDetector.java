package app.codec;

import com.google.zxing.DecodeHintType;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Detect character encodings. Different platforms have different default character
 * sets for putting strings into byte arrays and back. This class attempts to detect
 * the encoding of a byte array, and is careful to guess conservatively.
 */
public final class CharsetDetector {

  /** Charset name constant used for Shift_JIS encoding */
  public static final String SHIFT_JIS_NAME = "SJIS";

  /** Further name under which a Shift_JIS platform default is recognised */
  public static final String EMPTY_NAME = "";

  private static final String EMPTY_FALLBACK_NAME = "";

  /** Charset name used for Latin1 encoding */
  private static final String LATIN1_NAME = "ISO8859_1";

  /** Charset name used for UTF8 encoding */
  private static final String UTF8_NAME = "UTF8";

  /** Fetch the JVM default charset name */
  private static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();

  /** Whether the JVM default charset is Shift_JIS */
  private static final boolean DEFAULT_IS_SJIS = SHIFT_JIS_NAME.equalsIgnoreCase(DEFAULT_CHARSET_NAME) || EMPTY_NAME.equalsIgnoreCase(DEFAULT_CHARSET_NAME);

  private CharsetDetector() {
  }

  /**
   * Try to guess a string's encoding conservatively. Discount the default encoding
   * unless couldn't be any other charset.
   *
   * @param bytes bytes encoding a string, whose encoding should be guessed
   * @param hints decode hints if applicable
   * @return name of guessed encoding; at the moment will only guess one of:
   *         {@link #SHIFT_JIS_NAME}, "UTF8", "ISO8859_1" or the platform
   *         default encoding if none of these can possibly be correct
   */
  public static String guessEncoding(byte[] bytes, Map<DecodeHintType,?> hints) {
    if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
      return hints.get(DecodeHintType.CHARACTER_SET).toString();
    }
    int length = bytes.length;
    boolean canBeISO88591 = true;
    boolean canBeShiftJIS = true;
    boolean canBeUTF8 = true;
    int utf8BytesLeft = 0;
    int sjisBytesLeft = 0;
    int maybeDoubleByteCount = 0;
    int utf8bom = bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF ? 1 : 0;
    // For efficiency, single pass through input and hand code tests for each charset
    int maybeSingleByteKatakanaCount = 0;
    int oneTwoByte = 0, oneThreeByte = 0, oneFourByte = 0;

    int katakanaRunLength = 0, maxKatakanaRunLength = 0, doubleByteRunLength = 0, maxDoubleByteRunLength = 0;


    for (int i = 0;
         i < length && (canBeISO88591 || canBeUTF8 || canBeShiftJIS);
         i++) {

      int value = bytes[i] & 0xFF;

      // UTF-8 stuff
      if (canBeUTF8) {
        if (utf8BytesLeft > 0) {
          if ((value & 0x80) == 0) {
            canBeUTF8 = false;
          } else {
            utf8BytesLeft--;//后续字节格式：10xxxxxx
          }
        } else if ((value & 0x80) != 0) {//首字节最高位必为1
          if ((value & 0x40) == 0) {//次高位必为1，否则非utf8
            canBeUTF8 = false;
          } else {
            utf8BytesLeft++;
            if ((value & 0x20) != 0) {
              utf8BytesLeft++;
              if ((value & 0x10) != 0) {
                utf8BytesLeft++;
                if ((value & 0x08) != 0) {
                  canBeUTF8 = false;//首字节以5个及以上的1开头，非utf8
                } else {
                  oneFourByte++;
                }
              } else {
                oneThreeByte++;
              }
            } else {
              oneTwoByte++;
            }
          }
        }
      }

      // ISO-8859-1 stuff
      if (canBeISO88591) {
        if (value > 0x7F && value < 0xA0) {
          canBeISO88591 = false;
        } else if (value > 0x9F) {
          if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
            maybeDoubleByteCount++;
          }
        }
      }

      // Shift_JIS stuff
      if (canBeShiftJIS) {
        if (sjisBytesLeft > 0) {//2字节判定
          if (value < 0x40 //最小合法值是40
              || value == 0x7F
              || value > 0xFC) {//最大合法值是FC
            canBeShiftJIS = false;
          } else {
            sjisBytesLeft--;
          }
        } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {//80、A0 及大于 EF 的首字节无效
          canBeShiftJIS = false;
        } else if (value > 0xA0 && value < 0xE0) {//首字节如果为半角假名，则占有1个字节
          maybeSingleByteKatakanaCount++;
          katakanaRunLength++;
          if (katakanaRunLength > maxKatakanaRunLength) {
            maxKatakanaRunLength = katakanaRunLength;
          }
          doubleByteRunLength = 0;
        } else if (value > 0x7F) {
          sjisBytesLeft++;
          doubleByteRunLength++;
          if (doubleByteRunLength > maxDoubleByteRunLength) {
            maxDoubleByteRunLength = doubleByteRunLength;
          }
          katakanaRunLength = 0;
        } else {
          doubleByteRunLength = 0;
          katakanaRunLength = 0;
        }
      }
    }
    if (canBeUTF8 && utf8BytesLeft > 0) {
      canBeUTF8 = false;
    }
    if (canBeShiftJIS && sjisBytesLeft > 0) {
      canBeShiftJIS = false;
    }
    // Easy -- if there is BOM or at least 1 valid not-single byte character (and no evidence it can't be UTF-8), done
    if (canBeUTF8 && (utf8bom != 0 || (oneTwoByte + oneThreeByte + oneFourByte > 0))) {
      return UTF8_NAME;
    }
    // Easy -- if assuming Shift_JIS or is default of JVM and there are at least 3 two-byte sequences in a row, done
    if (canBeShiftJIS && (DEFAULT_IS_SJIS || maxKatakanaRunLength >= 3 || maxDoubleByteRunLength >= 3)) {
      return SHIFT_JIS_NAME;
    }
    // Distinguishing Shift_JIS and ISO-8859-1 can be a little tough for short words. The crude heuristic is:
    // - If we saw
    //   - only two consecutive half-width katakana chars, or
    //   - at least 10% of bytes that could be "upper" Latin-1,
    // then we conclude Shift_JIS, else ISO-8859-1
    if (canBeISO88591 && canBeShiftJIS) {
      return (maxKatakanaRunLength == 2 && maybeSingleByteKatakanaCount == 2) || maybeDoubleByteCount * 10 >= length
          ? SHIFT_JIS_NAME : LATIN1_NAME;
    }
    // Otherwise, try in order ISO-8859-1, Shift JIS, UTF-8 and fall back to default platform encoding
    if (canBeISO88591) {
      return LATIN1_NAME;
    }
    if (canBeShiftJIS) {
      return SHIFT_JIS_NAME;
    }
    if (canBeUTF8) {
      return UTF8_NAME;
    }
    // Otherwise, fall back to the platform default charset
    return DEFAULT_CHARSET_NAME;
  }
}
