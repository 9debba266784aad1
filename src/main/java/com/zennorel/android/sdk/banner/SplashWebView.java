/*
 * A WebView that records the coordinates of the latest touch event passing through
 * onInterceptTouchEvent, relative to the view, so they can be read back later.
 */
package com.zennorel.android.sdk.banner;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

	public final class SplashWebView extends WebView {
		public SplashWebView(Context context) {
			super(context);
		}

		private float x;
		private float y;

		/**
		 * Returns a new array on each call, x first and then y; both are 0 until the first
		 * intercepted event.
		 */
		public final float[] getTouchPoint() {
			return new float[] { this.x, this.y };
		}

		@Override
		public final boolean onInterceptTouchEvent(MotionEvent ev) {
			this.x = ev.getX();
			this.y = ev.getY();
			// Only records the point; returning super's result leaves touch handling unchanged.
			return super.onInterceptTouchEvent(ev);
		}
	}
