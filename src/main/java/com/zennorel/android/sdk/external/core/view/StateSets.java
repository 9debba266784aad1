package com.zennorel.android.sdk.external.core.view;

import android.content.Context;
import android.view.View;

public final class StateSets extends View {

    // only used to reach View's protected state sets
    private StateSets(Context context) {
        super(context);
    }

    /**
     * Returns View's shared array itself, so callers must not modify it.
     */
    static int[] getPressedState() {
        return PRESSED_STATE_SET;
    }

    static int[] getEmptyState() {
        return EMPTY_STATE_SET;
    }
}
