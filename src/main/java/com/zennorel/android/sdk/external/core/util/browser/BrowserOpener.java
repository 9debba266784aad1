package com.zennorel.android.sdk.external.core.util.browser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.media.listener.CloseListener;
import com.zennorel.android.sdk.external.core.media.ui.dialog.ConfirmCallback;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.view.BrowserView;

/**
 * Opens an ad's target page: in the SDK's in-app browser (a BrowserView in a full-screen dialog)
 * or in the system browser; and asks before a download.
 */
public final class BrowserOpener {

    private BrowserOpener() {
    }

    /**
     * Opens the URL in the in-app browser; its close button closes it and then tells the listener
     * (may be null).
     */
    public static void open(Context context, String url, final CloseListener listener) {
        // The context must be able to show windows, such as an Activity; a dialog on the
        // application context fails when shown.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final BrowserView browser = new BrowserView(context);
        browser.setListener(new CloseListener() {
            @Override
            public void onClose() {
                // Dismiss first so the dialog never shows a destroyed view; the listener is told
                // last, once the browser is gone.
                dialog.dismiss();
                browser.destroy();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Fills the whole full-screen dialog.
        dialog.setContentView(browser, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts before the dialog shows, so the page may already be on its way when it
        // appears.
        browser.loadUrl(url);
        dialog.show();
    }

    /** The ad's target page in the in-app browser. */
    public static void openInBuiltBrowser(Context context, AdData ad, CloseListener listener) {
        // The ad's impression URL is the page that opens.
        open(context, ad.getImpressionUrl(), listener);
    }

    /** The ad's target page in the system browser, or the in-app one when there is none. */
    public static void openLandingPage(Context context, AdData ad) {
        // When openUrl reports false, the in-app browser opens instead, with no close listener.
        if (!AdHelper.openUrl(context, ad.getImpressionUrl(), false)) {
            openInBuiltBrowser(context, ad, null);
        }
    }

    /** Asks whether to download the ad's app; the answer goes to the callback. */
    public static void showDownloadConfirm(Context context, final ConfirmCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener; only the positive one counts as confirmed.
                callback.onConfirm(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        new AlertDialog.Builder(context).setMessage("当前不是WIFI网络，是否继续下载？")
                .setPositiveButton(android.R.string.ok, answer)
                .setNegativeButton(android.R.string.cancel, answer).show();
    }
}
