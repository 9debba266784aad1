/*
 * Shows a web page in a WebView inside the base activity's data-bound layout and turns the page's
 * download requests into background downloads with a notification. The page URL and title come
 * from the WebEntity parcelable read in config(); init() takes the views from the binding and
 * configures the WebView, which loads nothing when no entity was passed. A chrome client drives
 * the progress bar and the toolbar title, and a view client counts page starts in pageCount. The
 * back key steps back through WebView history while that count allows it, then leaves the
 * activity. A download event stores its URL in downloadUrl and passes through the
 * storage-permission flow, and startDownload() uses that URL and then clears it.
 */
package com.valsato.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.valsato.app.R;
import com.valsato.app.base.BaseActivity;
import com.valsato.app.config.Constance;
import com.valsato.app.databinding.ActivityBaseWebBinding;
import com.valsato.app.entity.SysDownEntity;
import com.valsato.app.entity.WebEntity;
import com.valsato.app.util.CommonDownloadListener;
import com.valsato.app.util.FileDownloadUtils;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.TCAgentUtil;
import com.rwz.basemode.help.CheckHelp;
import com.rwz.basemode.permission.OnPermissionCallback;
import com.rwz.basemode.permission.PermissionManager;
import com.rwz.basemode.util.FileUtil;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.PackageUtils;
import com.rwz.basemode.weidgt.BaseWebView;

public class BaseWebActivity extends BaseActivity<ActivityBaseWebBinding> {

    /**
     * Set from the binding in init() and nulled in onDestroy(), so it is only usable between those
     * two calls.
     */
    BaseWebView webView;
    ProgressBar progressBar;

    private WebEntity webEntity;
    private WebSettings webSettings;
    /**
     * URL of the pending download. The WebView download listener sets it, and it is reset to an
     * empty string once startDownload() has queued it, so each download event yields at most one
     * queued download.
     */
    private String downloadUrl;
    /**
     * Fallback toolbar title and download file name, taken from webEntity; it stays null when no
     * entity was passed.
     */
    private String title;

    /**
     * Raised on every page start and lowered on each in-app back step; goBackOrExit() only
     * navigates back while it is above 1. It counts page starts, not history entries.
     */
    private int pageCount = 0;

    private boolean goingBack = false;

    private ObservableInt observableProgress = new ObservableInt();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void config() {
        super.config();
        webMode = true;
        // May be null when the intent carries no such extra; initWebView() then loads no page and
        // installs no download listener.
        webEntity = getIntent().getParcelableExtra("PARCELABLE_ENTITY");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        webView = mBind.webView;
        progressBar = mBind.progressBar;
        // The WebView must be taken from the binding before initWebView() configures it.
        initWebView();
        title = webEntity != null ? webEntity.getTitle() : null;
    }

    @Override
    protected void dataCallback(int statusCode, Object obj) {
    }

    private void initWebView() {
        // Progress values from onProgressChanged run from 0 to 100, so the bar's maximum matches
        // them directly.
        progressBar.setMax(100);
        webView.setWebViewClient(createWebViewClient());
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.setWebChromeClient(createChromeClient());

        if (webEntity != null) {
            loadPage(webEntity.getContentUrl());
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // checkClickTime filters out download events that come in quick succession;
                    // only an event that passes overwrites downloadUrl and starts the permission
                    // flow.
                    if (CheckHelp.checkClickTime(BaseWebActivity.this)) {
                        downloadUrl = url;
                        requestStoragePermission();
                    }
                }
            });
        }

    }

    private void requestStoragePermission() {
        // Below API 23 storage permission is granted at install time, so the download starts
        // straight away. From API 23 on it is checked and, if missing, requested at runtime, with
        // a tip dialog when the user refuses.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionManager.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionManager.getInstance().requestPermission(this, new OnPermissionCallback() {
                    @Override
                    public void onSuccess(String... permissions) {
                        LogUtil.d("requestPermission_onSuccess");
                        startDownload();
                    }

                    @Override
                    public void onFail(String... permissions) {
                        LogUtil.d("requestPermission_onFail");
                        showTipDialog(R.string.dialog_def_title, R.string.dialog_request_write_permission);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                LogUtil.d("requestPermission_ok");
                startDownload();
            }
        } else {
            LogUtil.d("requestPermission_ok");
            startDownload();
        }
    }

    @Override
    protected void onPermissionDialogResult(int requestCode) {
        super.onPermissionDialogResult(requestCode);
        // Only the return from the settings screen restarts the download; any other request code
        // is left to the base class.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            startDownload();
        }
    }

    private void startDownload() {
        // An empty downloadUrl means nothing is pending, so a second trigger after a download was
        // queued does nothing.
        if (!TextUtils.isEmpty(downloadUrl)) {
            String suffix = FileUtil.getFileExtensionName(downloadUrl);
            // The dot is added only when an extension was found. For a URL ending in file.apk and
            // the title Manual, the file name becomes Manual.apk; with no extension it is just
            // Manual.
            suffix = (TextUtils.isEmpty(suffix) ? suffix : "." + suffix);
            String url = downloadUrl;
            String path = Constance.PATH.WEB_DOWNLOAD_DIR;
            String fileName = title + suffix;
            SysDownEntity downEntity = new SysDownEntity(url, path, fileName, title, title);
            FileDownloadUtils.getInstance().downloadWithNotification(downEntity);
            downloadUrl = "";
            TCAgentUtil.onEvent(ResourceUtil.getString(R.string.td_H5_down) + title);
        }
    }

    /**
     * Protected so subclasses can change how a URL is loaded; initWebView() calls it with the
     * entity's content URL.
     */
    protected void loadPage(String url) {
        webView.loadUrl(url);
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil.d("onProgressChanged", "newProgress =" + newProgress);
                progressBar.setProgress(newProgress);
                // The bar stays visible while the page loads and is hidden once progress reaches
                // 100.
                progressBar.setVisibility((newProgress < 100 ? View.VISIBLE : View.GONE));
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty page title falls back to the title from the entity.
                if (!TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                } else {
                    setToolbarTitle(BaseWebActivity.this.title);
                }
                super.onReceivedTitle(view, title);
            }
        };
    }

    protected void goBackOrExit() {
        // Both checks must pass: canGoBack() reflects the WebView history, and pageCount > 1
        // requires at least two page starts. Otherwise the base class's back handling runs, not
        // onBackPressed() here, because that would call back into this method.
        if (webView.canGoBack() && pageCount > 1) {
            webView.goBack();
            pageCount -= 1;
            goingBack = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check stops a second teardown. The WebView is cleared of children and removed
        // from the view tree before destroy(), then nulled.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) mBind.getRoot()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    /**
     * Protected so subclasses can supply their own client; a replacement client does not update
     * pageCount unless it does so itself.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageCount++;
                onPageLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                goingBack = false;
                onPageLoadEnd();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload carries only an int code and a description. The
                // request-based overload below is marked for API 23 and logs the error object
                // instead.
                super.onReceivedError(view, errorCode, description, failingUrl);
                onPageLoadEnd();
                LogUtil.d("onReceivedError", "errorCode : " + errorCode);
                LogUtil.d("onReceivedError", "description : " + description);
                LogUtil.d("onReceivedError", "failingUrl : " + failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d("onReceivedError", "errorCode : " + error.toString());
            }

        };
    }

    private CommonDownloadListener downloadListener = new CommonDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            PackageUtils.installApk(BaseWebActivity.this, getSavePath());
        }

    };

    private void onPageLoadStart() {

    }

    private void onPageLoadEnd() {

    }
}
