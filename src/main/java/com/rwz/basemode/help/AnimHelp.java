package com.rwz.basemode.help;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelp {

    /** A short bounce: the view grows to 1.3 times its size and back (not started). */
    public static AnimatorSet zoom(View view) {
        AnimatorSet set = new AnimatorSet();
        // The scale keyframes are spread evenly over the 300 ms: 150 ms growing, then 150 ms
        // shrinking back.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        return set;
    }
}
