/*
 * Draws an activity's decor view into a bitmap through one shared instance, then crops away the
 * strip above the visible frame.
 */
package com.rwz.basemode.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    /** What the window shows, below the status bar; null before it is laid out. */
    public Bitmap snapShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // Clamped to 0..height so the crop stays inside the bitmap, e.g. a top of 2000 on an
        // 1800-high view becomes 1800 and returns null.
        int top = Math.max(0, Math.min(frame.top, height));
        if (width <= 0 || height - top <= 0) {
            return null;
        }
        // The whole view is drawn first; only its rows from top down are copied out.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, 0, top, width, height - top);
    }
}
