/*
 * Hashes files or strings with MD5 into 32 uppercase hex characters. Both methods share one static
 * MessageDigest created when the class loads, resetting it before each use so no earlier input
 * leaks into the result. If MD5 cannot be obtained the digest stays null, and each call then fails
 * inside its try block and returns null.
 */
package cn.dorvetia.wawoapp.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class OldMd5Tools {
	private static MessageDigest digest = null;
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
	}

	public static String md5OfFile(File file) {
		FileInputStream in = null;
		try {
			digest.reset();
			in = new FileInputStream(file);
			// Reads the file in 1024-byte blocks and feeds only the bytes actually read, so a last
			// partial block is hashed correctly.
			byte[] bytes = new byte[1024];
			int readLen = 0;
			while ((readLen = in.read(bytes, 0, bytes.length)) != -1) {
				digest.update(bytes, 0, readLen);
			}
			in.close();
			return bytesToHex(digest.digest()).toUpperCase(Locale.CHINA);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static String md5OfString(String data) {
		try {
			digest.reset();
			// Encodes the text with the platform default charset.
			digest.update(data.getBytes());
			return bytesToHex(digest.digest()).toUpperCase(Locale.CHINA);
		} catch (Exception e) {
			return null;
		}
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder result = new StringBuilder();
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF turns a negative byte into 0 to 255, so -1 gives "ff" rather
				// than a sign-extended value; one-digit results such as "f" get a leading 0.
				String hexByte = Integer.toHexString(bytes[i] & 0xFF);
				if (hexByte.length() < 2) {
					result.append(0);
				}
				result.append(hexByte);
			}
			return result.toString();
		} else {
			// Null or empty input gives null, not an empty string.
			return null;
		}
	}
}
