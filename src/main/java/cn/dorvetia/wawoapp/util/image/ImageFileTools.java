/*
 * Helpers that save a bitmap as a JPEG, decode files or byte arrays into RGB_565 bitmaps, and read
 * files or streams fully into memory. Most methods signal failure by returning null; readStream
 * throws instead.
 */
package cn.dorvetia.wawoapp.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.dorvetia.wawoapp.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageFileTools {
	
	/**
	 * Writes a JPEG at quality 80 and recycles the bitmap, so the caller must not draw it again.
	 * Returns the absolute path, or null on error.
	 */
	public static final String saveBitmap(Bitmap bitmap,File file){
		try{
			// deleteOnExit only schedules deletion for when the VM exits. createNewFile returns
			// false for an existing file, and the stream below then overwrites it.
			file.deleteOnExit();
			file.createNewFile();
		    FileOutputStream fos = new FileOutputStream(file);
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		    fos.flush();
		    fos.close();
		    bitmap.recycle();
		    return file.getAbsolutePath();
		}catch (Exception e) {
			LogUtils.error(e);
		}
		return null;

	}
	
	/**
	 * Always decodes at half width and half height, a quarter of the pixels. Example: a 4000x3000
	 * file becomes 2000x1500. An undecodable file gives null.
	 */
	public static Bitmap decodeSampled(File file){
	    //First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(file.getAbsolutePath(), options);

	    // Fixed downsampling factor
	    options.inSampleSize =2;

	    // Decode bitmap with inSampleSize set
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    // Must be reset, or the second decode would again fill only the bounds and return no
	    // bitmap.
	    options.inJustDecodeBounds = false;
        Bitmap bitmap=null;
	    try {
	      bitmap=BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }catch (Exception e) {}
	    
	    return bitmap;
	}
	
	/**
	 * Null bytes give null. Null options mean a full-size RGB_565 decode; options that are given
	 * are used as they are.
	 */
	public static Bitmap decodeBytes(byte[] bytes,BitmapFactory.Options options){
		Bitmap bitmap=null;
		if(bytes!=null){
			if(options==null){
				options=new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			}
			bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		}
		
		return bitmap;
	}
	
	
	/**
	 * Reads the whole file in 1 KB chunks. A missing or unreadable file gives null, and both
	 * streams are closed in finally.
	 */
	public static byte[] readFileBytes(File file){
		byte[] result = null;
		InputStream is=null;
		ByteArrayOutputStream bos=null;
		try{
			byte[] buffer = new byte[1024];
			int n;
			is = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
			while ((n = is.read(buffer)) != -1) {
				bos.write(buffer,0,n);
			}
			result = bos.toByteArray();
			bos.flush();
		}
		catch (Exception e) {
			
		}
		finally{
			try {
				if(bos!=null)
				bos.close();
				if(is!=null)
				is.close();
			} catch (Exception e) {
			}
			
		}
		
		return result;
	}
	
	/**
	 * Reads to the end of the stream and closes it on success. If reading throws, the exception
	 * propagates and the stream stays open.
	 */
	public static byte[] readStream(InputStream is)throws Exception{
		byte[] buffer = new byte[1024];
		byte[] result = null;
		int n;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((n = is.read(buffer)) != -1) {
			bos.write(buffer, 0, n);
		}
		result = bos.toByteArray();
		bos.close();
		is.close();
		return result;
	}

}
