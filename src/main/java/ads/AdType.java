/*
 * Holds string constants naming ad formats and ad events. Each one is computed once, when the
 * class is initialized, by passing a byte array and a second string to StringDecoder.decode, and
 * being static final it cannot change after that.
 */
package ads;

import util.StringDecoder;

public class AdType {

    /**
     * Every constant below is built the same way, so reading any field triggers initialization of
     * all of them together.
     */
    public static final String BANNER = StringDecoder.decode(new byte[] {}, "");
    public static final String INTERSTITIAL = StringDecoder.decode(new byte[] {}, "");
    public static final String VIDEO = StringDecoder.decode(new byte[] {}, "");
    public static final String NATIVE = StringDecoder.decode(new byte[] {}, "");
    public static final String APP_OPEN = StringDecoder.decode(new byte[] {}, "");
    public static final String REQUEST = StringDecoder.decode(new byte[] {}, "");
    public static final String IMPRESSION = StringDecoder.decode(new byte[] {}, "");
    public static final String REVENUE = StringDecoder.decode(new byte[] {}, "");
    public static final String CLICK = StringDecoder.decode(new byte[] {}, "");
    public static final String CLOSE = StringDecoder.decode(new byte[] {}, "");
    public static final String REWARDED = StringDecoder.decode(new byte[] {}, "");
}
