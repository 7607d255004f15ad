/*
 * Maps a video URL to the Uri to play, using a local cache file named by the URL's MD5 hash.
 * resolveVideoUri asks getCacheFile for the file, which hashes the URL through md5Hex and
 * bytesToHex on one shared static MessageDigest that is reset before each use. A file over 100
 * bytes is played directly; otherwise an empty file is created and a cache Uri is returned so
 * playback fills it. When hashing or file creation fails, the plain remote Uri is used.
 */
package cn.dorvetia.wawoapp.viamio;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.dorvetia.wawoapp.util.SdCardTools;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class VideoCashFileUtil {
	
	public static final String APP_NAME = "wawo";
	public static final String CACHE_SUFFIX =  "wawo";
	public static final String TAG = "VideoCashFileUtil";
	
	public static final Uri resolveVideoUri(Context context,String url,boolean cache){
		Uri videoUri = null;
		if(cache){
			File destFile = getCacheFile(context,url);
			// Null means hashing failed, for example when MD5 was unavailable and digest stayed
			// null, so the call falls back to streaming the remote URL.
			if(destFile == null){
				videoUri = Uri.parse(url);
			}else if(destFile.exists() && destFile.length() > 100){
				videoUri = Uri.parse(destFile.getAbsolutePath());
			}else{
				try {
					destFile.deleteOnExit();
					destFile.createNewFile();
					// "cache:<local file>:<remote url>" plays the remote url while writing it to the local file
					videoUri = Uri.parse("cache:" + destFile.getAbsolutePath()+":"+url);
				} catch (IOException e) {
					Log.e(TAG, e.toString());
					videoUri = Uri.parse(url);
				}
			}
		}else{
			videoUri = Uri.parse(url);
		}
		return videoUri;
	}
	
	private static File getCacheFile(Context context, String url) {
		File destCacheDir = SdCardTools.getWawoDir(context);
		String md5 = md5Hex(url);
		if (md5 == null || "".equals(md5)) {
			return null;
		}
		File destCacheFile = new File(destCacheDir, md5 + "." + CACHE_SUFFIX);
		return destCacheFile;
	}
	
	private static MessageDigest digest = null;
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsae) {
		}
	}

	private static String md5Hex(String to_be_hashed) {
		String result = null;
		try {
			digest.reset();
			digest.update(to_be_hashed.getBytes());
			result = bytesToHex(digest.digest()).toUpperCase(Locale.CHINA);
		} catch (Exception e) {
		}
		return result;
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuilder hex_string = new StringBuilder();
		String result = null;
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; i++) {
				String hex = Integer.toHexString(0xFF & bytes[i]);
				// Single-digit values are zero-padded so each byte gives two characters, for
				// example 0x0A becomes "0a" and then "0A" after upper-casing.
				if (hex.length() < 2) {
					hex_string.append(0);
				}
				hex_string.append(hex);
			}
			result = hex_string.toString();
		}
		return result;
	}
}
