// Stand-in for com.zhy percent-support-extends (not served): the dialog layouts use it as a plain
// RelativeLayout (no percent attributes).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Percent layout attributes are ignored here, unlike the real layout, which applies them.
 */
public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
