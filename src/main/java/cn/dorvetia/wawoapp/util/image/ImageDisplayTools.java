/*
 * Static shortcuts that load a URL into an ImageView through the global ImageLoader, each using
 * one ImageBaseOption preset. The loader must be initialised first, and every call builds a new
 * options object.
 */
package cn.dorvetia.wawoapp.util.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDisplayTools {
  public static void display(String url,ImageView imageview){
    ImageLoader.getInstance().displayImage(url, imageview, ImageBaseOption.defaultOptions());
  }
  
  public static void displayWithPlaceholder(String url,ImageView imageview,int drawableResource){
    ImageLoader.getInstance().displayImage(url, imageview, ImageBaseOption.optionsWithPlaceholder(drawableResource));
  }
  
  public static void displayWithoutPlaceholder(String url,ImageView imageview){
    ImageLoader.getInstance().displayImage(url, imageview, ImageBaseOption.optionsWithoutPlaceholder());
  }
  
  public static void displayRounded(String url,ImageView imageview){
    ImageLoader.getInstance().displayImage(url, imageview, ImageBaseOption.roundedOptions());
  }
}
