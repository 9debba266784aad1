/*
 * Static shortcuts that resolve string, color, dimension and drawable resources against the
 * application context, so callers need no Context of their own.
 */
package com.valsato.app.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.valsato.app.base.BaseApplication;

public class ResourceUtil {

	public static String getString(@StringRes int id) {
		return BaseApplication.getContext().getString(id);
	}

	public static int getColor(@ColorRes int colorId) {
		return ContextCompat.getColor(BaseApplication.getContext(), colorId);
	}

	public static int getDimensionPixelSize(@DimenRes int dimenId) {
		// getDimension gives a float pixel value and the cast truncates it, e.g. 10.7 px becomes
		// 10.
		return (int) BaseApplication.getContext().getResources().getDimension(dimenId);
	}

	public static Drawable getDrawable(@DrawableRes int drawableId) {
		return ContextCompat.getDrawable(BaseApplication.getContext(), drawableId);
	}
}
