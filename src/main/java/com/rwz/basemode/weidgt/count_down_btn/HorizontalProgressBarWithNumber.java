/*
 * Draws the bar itself: the reached segment, a gap, the unreached rest, then the percentage at the
 * right end, all centred vertically.
 */
package com.rwz.basemode.weidgt.count_down_btn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with the percentage written after the bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default style attribute, so a layout needs no
        // style to get a horizontal bar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of one text line and the bar, plus vertical padding; the width is
        // whatever size the parent offers.
        int height = (int) Math.max(paint.descent() - paint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer percent, rounded down, e.g. progress 33 of max 200 gives 16%; a max of 0 or less
        // shows 0%.
        String text = (getMax() <= 0 ? 0 : getProgress() * 100 / getMax()) + "%";
        float textWidth = paint.measureText(text);
        // The gap is the average width of one character of the text.
        float gap = textWidth / text.length();
        // Clamped at 0 so a view narrower than the text draws no bar.
        float barWidth = Math.max(0, width - textWidth - gap);
        float reached = getMax() <= 0 ? 0 : barWidth * getProgress() / getMax();
        float centerY = getHeight() / 2f;
        canvas.save();
        canvas.translate(getPaddingLeft(), 0);
        paint.setStrokeWidth(barHeight);
        paint.setColor(0xFF2EA05A);
        canvas.drawLine(0, centerY, reached, centerY, paint);
        paint.setColor(0xFFDDDDDD);
        // The grey part starts one gap after the reached part, or at 0 when nothing is reached
        // yet.
        canvas.drawLine(reached + (reached > 0 ? gap : 0), centerY, barWidth, centerY, paint);
        paint.setColor(0xFF2EA05A);
        // Subtracting half of descent plus ascent puts the text's vertical middle on centerY.
        canvas.drawText(text, barWidth + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        canvas.restore();
    }
}
