/*
 * Encodes known text in Shift_JIS, UTF-8 and ISO-8859-1 and checks that
 * CharsetDetector.guessEncoding, given the bytes and a null second argument, returns the
 * detector's own name for each charset.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CharsetDetectorTest {

    @Test
    public void guessesShiftJisUtf8AndLatin1() {
        assertEquals("SJIS", CharsetDetector.guessEncoding("日本語のテキスト".getBytes(Charset.forName("Shift_JIS")), null));
        assertEquals("UTF8", CharsetDetector.guessEncoding("Grüße aus Köln".getBytes(StandardCharsets.UTF_8), null));
        assertEquals("ISO8859_1", CharsetDetector.guessEncoding("café".getBytes(StandardCharsets.ISO_8859_1), null));
    }
}
