/*
 * Measures the text plus the left drawable and its padding, then shifts the whole drawing right by
 * half the remaining free width.
 */
package com.rwz.basemode.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that centres its left drawable together with the text (instead of pinning the
 * drawable to the left edge).
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: a 300px content area holding 100px of text, a 24px drawable and 8px padding
            // gives (300 - 132) / 2 = 84.
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            // When the content fills or overflows the width, it is drawn unshifted.
            if (shift > 0) {
                canvas.save();
                canvas.translate(shift, 0);
                super.onDraw(canvas);
                // Restoring undoes the translate, so later drawing on this canvas starts from the
                // original origin.
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
