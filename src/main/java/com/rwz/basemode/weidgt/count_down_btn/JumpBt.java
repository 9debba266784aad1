package com.rwz.basemode.weidgt.count_down_btn;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "skip" button of a splash page: shows the seconds left of its countdown ("Skip 3").
 */
public class JumpBt extends AppCompatTextView {
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            show();
        }
    };

    public JumpBt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the countdown; the length is given in milliseconds. */
    public void setMax_second(int millis) {
        // A pending tick is removed so restarting never runs two countdowns.
        removeCallbacks(tick);
        // Rounded up: 2500 ms shows "Skip 3".
        secondsLeft = (millis + 999) / 1000;
        show();
    }

    private void show() {
        setText("Skip " + Math.max(secondsLeft, 0));
        if (secondsLeft > 0) {
            // Reposts only while seconds remain, so the count stops at 0.
            postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once detached.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
