/*
 * Builds an in-app browser: a WebView filling the space above a 50dp bottom toolbar with back,
 * forward, refresh and close buttons. Button taps go to one shared ControlClickListener. Once
 * setPageListener installs PageEventClient, each finished page refreshes the back and forward
 * icons. The close button starts disabled until DelayedShowTask enables it 2000 ms after
 * construction. Callers supply listeners and a chrome client through setters, load a URL, and call
 * destroy when done.
 */
package com.zennorel.android.sdk.external.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;
import com.zennorel.android.sdk.external.core.media.listener.CloseListener;
import com.zennorel.android.sdk.external.core.media.listener.PageListener;

public final class BrowserView extends RelativeLayout {

    private Handler handler;
    private Context context;

    private View.OnClickListener clickListener;

    /**
     * Package-private so ControlClickListener can call onClose; while it is null, tapping close
     * does nothing.
     */
    CloseListener listener;
    private WebViewClient webViewClient;

    /**
     * Package-private because ControlClickListener calls goBack, reload, getUrl and loadData on it
     * directly.
     */
    WebView webView;

    /**
     * ControlClickListener compares these four by identity to tell which button was tapped.
     */
    ImageView backButton;
    ImageView forwardButton;
    ImageView refreshButton;
    ImageView closeButton;

    public BrowserView(Context context) {
        super(context);

        this.context = context;

        // One listener serves all four buttons and is attached to close again when
        // updateCloseButton enables it.
        this.clickListener = new ControlClickListener(this);

        // Created with the constructing thread's looper; it runs the delayed enabling of the close
        // button.
        this.handler = new Handler();

        this.backButton = this.createButton(ResourceLoader.loadStateDrawable("awead_btn_web_goback", context));
        this.forwardButton = this.createButton(ResourceLoader.loadStateDrawable("awead_btn_web_goforward", context));
        this.refreshButton = this.createButton(ResourceLoader.loadStateDrawable("awead_btn_web_reflush", context));
        this.closeButton = this.createButton(ResourceLoader.loadStateDrawable("awead_btn_web_close", context));

        this.backButton.setOnClickListener(clickListener);
        this.forwardButton.setOnClickListener(clickListener);
        this.refreshButton.setOnClickListener(clickListener);
        this.closeButton.setOnClickListener(clickListener);

        LinearLayout utilsLayout = new LinearLayout(context);
        // Toolbar height is 50dp in pixels, rounded: at density 2.75, (int)(137.5 + 0.5) gives
        // 138px.
        LayoutParams utilsLP = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 50 + 0.5f));
        utilsLP.addRule(ALIGN_PARENT_BOTTOM);
        utilsLayout.setBackgroundColor(0xFFDDDDDD);
        utilsLayout.setGravity(Gravity.CENTER);
        // The WebView's ABOVE rule refers to this id, which keeps the page above the toolbar.
        utilsLayout.setId(0x00020006);
        utilsLayout.setLayoutParams(utilsLP);

        int s = WindowSizeUtils.dip2px(context, 40);
        // Zero width with weight 1 gives each of the four buttons an equal share of the toolbar
        // width, at 40dp tall.
        LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(0, s);
        btnLP.weight = 1;
        utilsLayout.addView(this.backButton, btnLP);
        utilsLayout.addView(this.forwardButton, btnLP);
        utilsLayout.addView(this.refreshButton, btnLP);
        utilsLayout.addView(this.closeButton, btnLP);

        this.addView(utilsLayout);

        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        this.webView = webView;

        this.webView.setBackgroundColor(0xFFFFFFFF);

        LayoutParams webViewLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webViewLP.addRule(BELOW, 0x00020005);
        webViewLP.addRule(ABOVE, 0x00020006);
        this.webView.setLayoutParams(webViewLP);

        this.addView(this.webView);

        // 设置可用状态
        this.updateNavigationButtons();
        // Close starts disabled with its greyed icon, so the page cannot be closed until the task
        // posted below enables it 2000 ms later.
        this.updateCloseButton(false);
        this.handler.postDelayed(new DelayedShowTask(this), 2000);
    }

    /**
     * These layout params are replaced when the button is added to the toolbar with btnLP.
     */
    private ImageView createButton(Drawable drawable) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageDrawable(drawable);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setBackgroundColor(0x00000000);
        layoutParams.weight = 1f;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Disabling loads the single greyed drawable; enabling restores the pressed/normal state
     * drawable and attaches the shared click listener again.
     */
    void updateCloseButton(boolean enabled) {
        if (!enabled) {
            this.closeButton.setEnabled(false);
            this.closeButton.setImageDrawable(ResourceLoader.loadDrawable("awead_btn_web_close_lass", this.context));
            AdLog.info("MyExplorer", "关闭按钮失效");
        } else {
            this.closeButton.setEnabled(true);
            this.closeButton.setOnClickListener(this.clickListener);
            this.closeButton.setImageDrawable(ResourceLoader.loadStateDrawable("awead_btn_web_close", context));

            AdLog.info("MyExplorer", "关闭按钮激活");
        }
    }

    /**
     * Only swaps icons between the active and greyed versions; the buttons stay clickable, and
     * ControlClickListener checks canGoBack and canGoForward before it navigates.
     */
    final void updateNavigationButtons() {
        if (this.webView.canGoBack()) {
            this.backButton.setImageDrawable(ResourceLoader.loadStateDrawable("awead_btn_web_goback", context));
        } else {
            this.backButton.setImageDrawable(ResourceLoader.loadDrawable("awead_btn_web_goback_lass", context));
        }

        if (this.webView.canGoForward()) {
            this.forwardButton.setImageDrawable(ResourceLoader.loadStateDrawable("awead_btn_web_goforward", context));
        } else {
            this.forwardButton.setImageDrawable(ResourceLoader.loadDrawable("awead_btn_web_goforward_lass", context));
        }
    }

    public final void setDownloadListener(DownloadListener listener) {
        // Always installs a wrapper, which forwards to listener only when listener is non-null.
        this.webView.setDownloadListener(new DownloadListenerWrapper(listener));
    }

    public final void setWebChromeClient(WebChromeClient chromeClient) {
        this.webView.setWebChromeClient(chromeClient);
    }

    public final void setPageListener(final PageListener pageListener) {
        // Replaces any earlier client; before this call, a finished page does not refresh the
        // navigation icons.
        this.webViewClient = new PageEventClient(this, pageListener);
        this.webView.setWebViewClient(this.webViewClient);
    }

    public final void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public final void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    public final boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public final boolean canGoForward() {
        return this.webView.canGoForward();
    }

    public final void goForward() {
        this.webView.goForward();
    }

    public final void destroy() {
        // After this the WebView cannot be used, so loadUrl and navigation calls must not follow.
        if (this.webView != null) {
            this.webView.destroy();
        }
    }
}
