// Stand-in for com.zhy percent-support-extends (not served): the dialog layouts use it as a plain
// FrameLayout (no percent attributes).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Percent layout attributes are ignored here, unlike the real layout, which applies them.
 */
public class PercentFrameLayout extends FrameLayout {
    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
