/*
 * WebView that stores the coordinates of the latest event passed to onInterceptTouchEvent and
 * returns them as a new {x, y} array; both read 0 until the first event arrives.
 */
package com.zennorel.android.sdk.external.core.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchTrackingWebView extends WebView {

	public TouchTrackingWebView(Context context) {
		super(context);
	}
	
	private float touchX;
	private float touchY;

	public final float[] getTouchPosition() {
		return new float[]{ this.touchX, this.touchY };
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		this.touchX = ev.getX();
		this.touchY = ev.getY();
		
		return super.onInterceptTouchEvent(ev);
	}
}
