/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hexadecimal characters, or
 * null if anything fails.
 */
package cn.dorvetia.wawoapp.util;

import java.security.MessageDigest;

public abstract class MD5Tools {
	public static final String SALT = "WAWO";

	/**
	 * 获取字符串的加密后的十六进制
	 * 
	 * @param content
	 */
	public static final String md5Hex(String content) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			// getBytes uses the platform default charset, so non-ASCII text hashes the same only
			// where that charset matches.
			byte[] strTemp = content.getBytes();
			//使用MD5创建MessageDigest对象 
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			//转换结果,对于每个字节，将其转换成十六进制
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Shifting right by 4 and masking with 0xf keeps the high nibble, and the next
				// mask keeps the low one: byte 0xAB becomes "A" then "B".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			// Any exception, including one from a null content, gives null.
			return null;
		}
	}
}
