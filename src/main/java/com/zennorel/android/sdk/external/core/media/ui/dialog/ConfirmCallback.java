package com.zennorel.android.sdk.external.core.media.ui.dialog;

/**
 * Answer of a confirm prompt (BrowserOpener.showDownloadConfirm): true when confirmed.
 */
public interface ConfirmCallback {
    /**
     * Only the two buttons call this; cancelling the prompt without a button gives no call at all.
     */
    void onConfirm(boolean confirmed);
}
