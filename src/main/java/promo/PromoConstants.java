/*
 * Holds shared string constants, each computed once when the class loads by passing a byte array
 * and a key string to StringDecoder.decode. Being static final, their values are fixed for the
 * life of the process.
 */
package promo;

import decoder.StringDecoder;

public class PromoConstants {
	public static final String CLICK = StringDecoder.decode(new byte[] {}, "");
	public static final String IMPRESSION = StringDecoder.decode(new byte[] {}, "");
	public static final String REWARDED = StringDecoder.decode(new byte[] {}, "");

	public static final String EMPTY = StringDecoder.decode(new byte[] {}, "");
	public static final String REWARDED_CLICK = StringDecoder.decode(new byte[] {}, "");
	public static final String STORE = StringDecoder.decode(new byte[] {}, "");
	public static final String URL = StringDecoder.decode(new byte[] {}, "");
	public static final String APPLUCK = StringDecoder.decode(new byte[] {}, "");
	public static final String BOX = StringDecoder.decode(new byte[] {}, "");
}
