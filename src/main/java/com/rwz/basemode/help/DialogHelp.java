package com.rwz.basemode.help;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogHelp {

    /** Shows the dialog unless it is already showing; allowed after the state is saved. */
    public static void show(FragmentManager manager, DialogFragment dialog, String tag) {
        // isAdded stops a second tap from adding the same dialog twice.
        if (manager == null || dialog == null || dialog.isAdded()) {
            return;
        }
        // If the activity is recreated from saved state, this dialog may not come back.
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }
}
