/*
 * Shows a short snack bar on the given view; a null view shows nothing.
 */
package com.rwz.basemode.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages as snack bars.
 */
public class S {

    public static void i(View view, String msg) {
        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }
}
