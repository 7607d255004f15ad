/*
 * Builds Universal Image Loader display options. Every preset caches in memory and on disk and
 * honours EXIF orientation; they differ in placeholders, bitmap format, scaling and corner
 * rounding.
 */
package cn.dorvetia.wawoapp.util.image;

import android.graphics.Bitmap;

import cn.dorvetia.wawoapp.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageBaseOption {
  
  public static DisplayImageOptions defaultOptions(){
    DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder(); 
    // The same drawable is used while loading, for a null or empty URI, and on failure.
    builder.showImageOnLoading(R.drawable.defalt_video_icon);
    builder.showImageForEmptyUri(R.drawable.defalt_video_icon);
    builder.showImageOnFail(R.drawable.defalt_video_icon);
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);   
    // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha, so transparent
    // areas are lost.
    builder.bitmapConfig(Bitmap.Config.RGB_565);
    builder.considerExifParams(true);
    // Decoding is downsampled by a whole-number factor toward the target view size.
    builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    
    return builder.build();
  }
  
  /**
   * Like defaultOptions, but drawableRes serves as the placeholder for all three states.
   */
  public static DisplayImageOptions optionsWithPlaceholder(int drawableRes){
    DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder(); 
    builder.showImageOnLoading(drawableRes);
    builder.showImageForEmptyUri(drawableRes);
    builder.showImageOnFail(drawableRes);
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);   
    builder.bitmapConfig(Bitmap.Config.RGB_565);
    builder.considerExifParams(true);
    builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    return builder.build();
  }
  
  /**
   * No image is set while loading, for an empty URI, or on failure.
   */
  public static DisplayImageOptions optionsWithoutPlaceholder(){
    DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder(); 
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);   
    builder.considerExifParams(true);
    builder.bitmapConfig(Bitmap.Config.RGB_565);
    builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    return builder.build();
  }
  
  /**
   * No bitmap format or scale type is set, so the library defaults apply. The corners are rounded
   * with a radius of 20 pixels.
   */
  public static DisplayImageOptions roundedOptions(){
    DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder(); 
    builder.cacheInMemory(true);
    builder.cacheOnDisk(true);   
    builder.considerExifParams(true);
    builder.displayer(new RoundedBitmapDisplayer(20));
    return builder.build();
  }

}
