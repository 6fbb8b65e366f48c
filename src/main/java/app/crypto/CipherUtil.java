/*
 * Converts strings to hex-encoded ciphertext and back with one symmetric key. The constructor
 * builds the key with makeKey and sets up separate encrypt and decrypt Cipher objects, which all
 * later calls reuse. encrypt runs encryptBytes and then toHex; decrypt runs fromHex and then
 * decryptBytes, and returns an empty string instead of throwing.
 */
package app.crypto;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.util.StringDecoder;

public class CipherUtil {

	public static String toHex(byte[] buf) throws Exception {
		StringBuffer result = new StringBuffer(2 * buf.length);

		for (int i = 0; i < buf.length; i++) {
			int intVal = buf[i];
			// shift negative bytes into the unsigned range
			for (; intVal < 0; intVal += 256) ;
			// Values below 16 print as one hex digit, so the decoded prefix goes first; for
			// example, byte -1 becomes 255 and prints as ff.
			if (intVal < 16) {
				result.append(StringDecoder.decode(new byte[]{}, ""));
			}
			result.append(Integer.toString(intVal, 16));
		}

		return result.toString();
	}

	// uses at most the first 8 bytes; shorter keys are zero-padded
	private Key makeKey(byte[] keyBytes) throws Exception {
		byte[] key = new byte[8];

		for (int i = 0; (i < keyBytes.length) && (i < key.length); ++i)
			key[i] = keyBytes[i];

		return new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));
	}

	/**
	 * Reads characters in pairs, so an odd-length string throws; for example, 0aff gives {10, -1}
	 * because 255 casts to -1.
	 */
	public static byte[] fromHex(String hex) throws Exception {
		byte[] bytes = hex.getBytes();
		byte[] digest = new byte[bytes.length / 2];

		for (int i = 0; i < bytes.length; i += 2) {
			String c = new String(bytes, i, 2);
			byte b = (byte) Integer.parseInt(c, 16);
			digest[i / 2] = b;
		}
		return digest;
	}

	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	private static String defaultKey = StringDecoder.decode(new byte[]{}, "");

	public CipherUtil() throws Exception {
		this(defaultKey);
	}

	public CipherUtil(String key) throws Exception {

		Key cryptKey = makeKey(key.getBytes());
		encryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
		encryptCipher.init(Cipher.ENCRYPT_MODE, cryptKey);
		decryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
		decryptCipher.init(Cipher.DECRYPT_MODE, cryptKey);
	}

	public String encrypt(String str) throws Exception {
		return toHex(encryptBytes(str.getBytes()));
	}

	public byte[] encryptBytes(byte[] bytes) throws Exception {
		return encryptCipher.doFinal(bytes);
	}

	public String decrypt(String str) throws Exception {
		try {
			// Any failure here, such as malformed hex or a mismatched key, is logged and yields an
			// empty string.
			return new String(decryptBytes(fromHex(str)));
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(StringDecoder.decode(new byte[]{}, ""), e.getMessage());
		}
		return "";
	}

	public byte[] decryptBytes(byte[] bytes) throws Exception {
		// Locks the shared decrypt cipher so that concurrent decrypt calls don't interleave inside
		// doFinal.
		synchronized (decryptCipher) {
			return decryptCipher.doFinal(bytes);
		}
	}
}
