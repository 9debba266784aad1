package com.valsato.app.dialog;

/**
 * A dialog's button click: clickType 3265 confirm, 3266 cancel.
 */
public interface IClickDialogListener {
    /**
     * UpdateVersionDialog acts only on clickType 3265.
     */
    void onClick(int requestCode, int clickType);
}
