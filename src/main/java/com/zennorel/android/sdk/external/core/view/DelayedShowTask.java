/*
 * Runnable posted by BrowserView that enables the close button when the two-second delay ends.
 */
package com.zennorel.android.sdk.external.core.view;

final class DelayedShowTask implements Runnable {

    private BrowserView browser;

    DelayedShowTask(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        this.browser.updateCloseButton(true);
    }
}
