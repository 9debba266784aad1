/*
 * Measures a RoundedImageView as a square whose side is the width it is given.
 */
package com.valsato.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareRoundeImageView extends RoundedImageView {

    public SquareRoundeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRoundeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an unspecified width measures as 0; exact and at-most specs give
        // their size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // The measured width becomes an exact spec for both dimensions, so a 200px width yields a
        // 200x200 view.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
