package com.zennorel.android.sdk.external.core.media.listener;

/**
 * Told when the user closes a BrowserView.
 */
public interface CloseListener {

    /**
     * In BrowserOpener.open this comes after the dialog is dismissed and the view destroyed, so
     * the listener sees the browser already gone.
     */
    void onClose();
}
