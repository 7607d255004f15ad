/*
 * A WebView subclass that adds only three constructors, each passing its arguments straight to
 * WebView.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SlWebView extends WebView {

	public SlWebView(Context context) {
		super(context);
	}

	public SlWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
