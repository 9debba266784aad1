package com.rwz.basemode.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The root of the app's activities.
 */
public abstract class AbsActivity extends AppCompatActivity {

    /** The content frame holding the page's layout (a place for snack bars). */
    public View getRootView() {
        // android.R.id.content is the frame that setContentView fills.
        return findViewById(android.R.id.content);
    }
}
