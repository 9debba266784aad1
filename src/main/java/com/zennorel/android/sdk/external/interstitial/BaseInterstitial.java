/*
 * Requests, lays out, shows and reports a full-screen interstitial ad held in a dialog. requestAd
 * moves state from NOACTION to REQUESTING and starts a RequestTask, which calls back
 * onRequestCompleted, an empty hook here. parseResponse turns the server JSON into adData, and
 * buildAdView then sizes a WebView, close button and ad flag inside a non-cancelable dialog. The
 * handle and report methods tell the listener and send AdReport records built from the AdData held
 * as the WebView's tag. Failure handlers put state back to NOACTION so a later requestAd can
 * retry, and destroy drops the views, the listener and the activity.
 */
package com.zennorel.android.sdk.external.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorel.android.sdk.common.AdParser;
import com.zennorel.android.sdk.external.core.config.ApiUrls;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.AdData;
import com.zennorel.android.sdk.external.core.model.AdReport;
import com.zennorel.android.sdk.external.core.model.AdSize;
import com.zennorel.android.sdk.external.core.model.ErrorCode;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.external.core.util.net.NetworkChecker;
import com.zennorel.android.sdk.external.core.util.prefs.PrefsStore;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.external.core.view.TouchTrackingWebView;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can override the empty hooks onRequestCompleted and onReady; the final methods here
 * keep the shared state, layout and reporting.
 */
public abstract class BaseInterstitial {

    /**
     * Full-screen translucent backdrop that becomes the dialog's content; adLayout sits centred
     * inside it and holds the ad itself.
     */
    protected FrameLayout containerView;
    protected AdData adData;
    /**
     * Holds the ad page; its tag carries the AdData that the report methods read.
     */
    protected WebView webView;
    protected Dialog dialog;

    protected Activity activity;
    private FrameLayout adLayout;
    private Button closeButton;
    private AdSize adSize;
    /**
     * Millisecond timestamps: the show report sends showTime minus requestTime, and the click
     * report sends the click time minus showTime.
     */
    private long requestTime;
    private long showTime;
    private InterstitialListener listener;
    protected String location;
    protected Handler handler;
    protected boolean destroyed;

    /**
     * clickType is copied from the parsed ad; closeMode starts at 1 and takes the ad style's type,
     * where 0 hides the close button.
     */
    protected int clickType;
    protected int closeMode;

    /**
     * Guards requestAd against starting a second request; both failure handlers set it back to
     * NOACTION.
     */
    protected AdState state;

    /**
     * Passed through unchanged as the is_tail field of the request body.
     */
    int isTail;

    public BaseInterstitial(Activity activity, String location, int isTail, InterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.location = location;
        // Handler bound to the constructing thread's looper, so the constructor needs a looper
        // thread; the web view client posts its load timeout on it.
        this.handler = new Handler();
        this.destroyed = false;
        this.closeMode = 1;
        this.state = AdState.NOACTION;
        this.isTail=isTail;
    }

    /**
     * Only NOACTION starts a request; REQUESTING and PREPARED just log, so calling this while
     * loading or once prepared does nothing.
     */
    public final void requestAd() {
        if (state == AdState.PREPARED) {
            AdLog.info("IntersititialAD", "插屏已准备完成");
        } else if (state == AdState.REQUESTING) {
            AdLog.info("IntersititialAD", "插屏正在准备");
        } else {
            // Stamped before anything can fail; handleShow subtracts it to report how long loading
            // took.
            requestTime = System.currentTimeMillis();
            this.state = AdState.REQUESTING;
            // Without an activity no request can be built, so it fails at once as a parameter
            // error and state returns to NOACTION.
            if (activity == null) {
                handleRequestFailed(ErrorCode.FAILED_REQUEST_PARAMS_ERROR);
            } else {
                NetworkChecker requestInfo = new NetworkChecker(ApiUrls.getAdRequestFallbackUrl(), activity);
                // RequestTask builds and sends off the main thread, then calls onRequestCompleted
                // on success or handleRequestFailed on error.
                new RequestTask(this, requestInfo).execute();
            }
        }

    }

    /**
     * Resets state so requestAd can be retried, tells the listener, then reports only codes up to
     * 100.
     */
    public final void handleRequestFailed(ErrorCode code) {
        this.state = AdState.NOACTION;
        if (listener != null) {
            listener.onIntersititialRequestFailed(code.getMessage());
        }
        // 只上报错误码不超过100的请求失败
        if (code.getCode() <= 100) {
            try {
                // Ad details come from the WebView's tag when there is one; before any ad is
                // parsed every field is sent empty and the ad-unit field gets a fixed JSON object
                // with only adType filled.
                AdData data = null;
                if (webView != null) {
                    Object tag = webView.getTag();
                    if (tag != null) {
                        data = (AdData) tag;
                    }
                }

                AdReport report = new AdReport(PrefsStore.getString(activity, "appKey"), PrefsStore.getString(activity, "uuid"),
                        data == null ? "" : data.getAppId(),
                        data == null ? "" : data.getAdType(),
                        9,
                        1,
                        9999,
                        1,
                        PrefsStore.getString(activity, "initBackData"),
                        data == null ? "{\"adPrice\":\"\",\"adChannel\":\"\",\"sspId\":\"\",\"adType\":\"3\",\"adLocationID\":\"\"}" : data.getAdUnitId(),
                        data == null ? "" : data.getClickUrlsJson(),
                        data == null ? "" : data.getImpressionUrlsJson(), null, 0, 0, 1, code.getCode());
                AdParser.report(activity, report);
            } catch (Exception e) {
                AdLog.warn("IntersititialAD", "onIntersititialRequestFailed report error");
            }
        }
    }

    /**
     * Called by RequestTask once the request was sent; empty here, so reading the response is left
     * to subclasses.
     */
    protected void onRequestCompleted(NetworkChecker requestInfo) {

    }

    /**
     * Returns true only when code is "0", seatbid is present, the ad parses and its width and
     * height are both positive; every false path has already called a failure handler.
     */
    protected final boolean parseResponse(String content) {
        try {
            content.contains("");
            JSONObject res = new JSONObject(content);
            String code = res.getString("code");
            boolean valid = false;
            if (code != null && !"null".equals(code) && "0".equals(code) && !res.isNull("seatbid")) {
                this.adData = AdParser.parseAdData(res);

                if (adData != null) {
                    AdLog.info("IntersititialAD", "html=" + adData.getClickUrl());
                    this.clickType = adData.getClickType();
                    this.adData.setClickType(this.clickType);

                    // A style, when present, sets closeMode; without one the default 1 keeps the
                    // close button shown.
                    if (adData.getStyle() != null) {
                        this.closeMode = adData.getStyle().getType();
                    }
                    if (adData.getWidth() <= 0 || adData.getHeight() <= 0) {
                        // A fresh WebView is made only to carry adData as its tag, so
                        // handleShowFailed can report which ad had the bad size.
                        this.webView = new WebView(activity);
                        this.webView.setTag(adData);
                        handleShowFailed(ErrorCode.FAILED_SHOW_UNPARSING);
                        AdLog.warn("IntersititialAD", "广告数据不合法    adWidth=" + adData.getWidth() + "adHeight=" + adData.getHeight());
                    } else {
                        valid = true;
                    }
                } else {
                    handleShowFailed(ErrorCode.FAILED_SHOW_UNPARSING);
                    AdLog.warn("IntersititialAD", "插屏 广告返回解析失败！");
                }
            } else {
                // Any code other than "0", or a missing seatbid, counts as no fill. "message" may be
                // absent.
                handleRequestFailed(ErrorCode.FAILED_REQUEST_NO_FILL);
                AdLog.warn("IntersititialAD", "插屏 无广告");

                // print server message
                String message = res.optString("message", null);
                if (message != null) {
                    AdLog.warn("IntersititialAD", "response message : " + message);
                }
            }
            return valid;
        } catch (JSONException e) {
            handleRequestFailed(ErrorCode.FAILED_REQUEST_OUTTIME);
            AdLog.error("IntersititialAD", "插屏请求失败", e);
            return false;
        }
    }


    /**
     * Needs adData with positive width and height, as parseResponse ensures, because the scaling
     * below divides by the height; any exception is logged and leaves the views partly built.
     */
    protected final void buildAdView() {
        try {
            this.containerView = new FrameLayout(activity);
            containerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerView.setBackgroundColor(0x88000000);


            this.adLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.gravity = Gravity.CENTER;
            containerView.addView(adLayout, containerParams);

            // Ad size arrives in dp and is turned into pixels before comparing with the stored
            // screen size.
            int adWidth = WindowSizeUtils.dip2px(activity, adData.getWidth());
            int adHeight = WindowSizeUtils.dip2px(activity, adData.getHeight());

            // The bound is 80% of the screen width and height stored in prefs.
            int width = (int) (PrefsStore.getNumber(activity, "screenWidth") * 0.8f);
            int height = (int) (PrefsStore.getNumber(activity, "screenHeight") * 0.8f);

            // Only oversized ads shrink, keeping their aspect ratio; ads that fit keep their size.
            // Example: a 1080x1920 screen gives a 864x1536 bound; a 1000x500 ad has ratio 2, its
            // height-bound width 3072 exceeds 864, so it becomes 864x432. A 500x2000 ad has ratio
            // 0.25, its height-bound width 384 fits, so it becomes 384x1536.
            if (adWidth > width || adHeight > height) {
                float ratio = (float) adWidth / adHeight;
                int heightBoundWidth = (int) (height * ratio);
                if (heightBoundWidth > width) {
                    adWidth = width;
                    adHeight = (int) (width / ratio);
                } else {
                    adHeight = height;
                    adWidth = heightBoundWidth;
                }
            }

            adSize = new AdSize(adWidth, adHeight);
            AdLog.info("IntersititialAD", "广告尺寸==" + adSize.getWidth() + ":" + adSize.getHeight());

            // adLayout only has layout params after the addView above, so these size writes must
            // come after it.
            adLayout.getLayoutParams().width = adSize.getWidth();
            adLayout.getLayoutParams().height = adSize.getHeight();

            this.webView = AdHelper.createWebView(activity);
            this.webView.setId(140672);

            FrameLayout.LayoutParams webviewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The WebView fills adLayout; the close button and ad flag are added after it so they
            // draw on top.
            adLayout.addView(webView, webviewParams);

            this.closeButton = new Button(activity);
            closeButton.setId(140673);
            Drawable closeDrawable = ResourceLoader.loadDrawable("awead_btn_close", activity);
            closeButton.setBackgroundDrawable(closeDrawable);
            // The close button's size in dp comes from getRetryCount and getCloseDelay; if either
            // is not positive it falls back to 20x20 dp, pinned top-right.
            int closeBtnWidth = adData.getRetryCount();
            int closeBtnHeight = adData.getCloseDelay();
            ViewGroup.LayoutParams closeParams;
            if (closeBtnWidth > 0 && closeBtnHeight > 0) {
                closeParams = new FrameLayout.LayoutParams(WindowSizeUtils.dip2px(activity, closeBtnWidth), WindowSizeUtils.dip2px(activity, closeBtnHeight), Gravity.RIGHT | Gravity.TOP);
            } else {
                closeParams = new FrameLayout.LayoutParams(WindowSizeUtils.dip2px(activity, 20), WindowSizeUtils.dip2px(activity, 20), Gravity.RIGHT | Gravity.TOP);
            }
            adLayout.addView(closeButton, closeParams);

            // With closeMode 0 the user has no button, so only InterstitialController.close or a
            // direct cancel can close the dialog.
            if (closeMode == 0) {
                closeButton.setVisibility(View.GONE);
            }
            closeButton.setOnClickListener(new CloseClickListener(this));

            Log.e("sss", "sspID = " + adData.getTitle());
            //广告标识
            ImageView img = new ImageView(activity);
            // The title value picks the ad flag: "6" and "9" each get their own drawable, anything
            // else the default; the flag is 34x16 dp at the bottom-right.
            if("6".equals(adData.getTitle())){
                img.setImageDrawable(ResourceLoader.loadDrawable("awead_ad_flag_bd", activity));
            }else if("9".equals(adData.getTitle())){
                img.setImageDrawable(ResourceLoader.loadDrawable("awead_ad_flag_gdt", activity));
            }else {
                img.setImageDrawable(ResourceLoader.loadDrawable("awead_ad_flag", activity));
            }

            FrameLayout.LayoutParams imgLayoutParam = new FrameLayout.LayoutParams(WindowSizeUtils.dip2px(activity, 34), WindowSizeUtils.dip2px(activity, 16));
            imgLayoutParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            adLayout.addView(img, imgLayoutParam);

            this.dialog = AdHelper.createDialog(activity);
            dialog.setContentView(containerView);

            // Not cancelable, so the back key and outside touches leave it open; only the close
            // button or a direct cancel closes it.
            dialog.setCancelable(false);
        } catch (Exception e) {
            AdLog.error("IntersititialAD", e.getMessage(), e);
        }
    }

    /**
     * Resets state and notifies like handleRequestFailed, but reports for every code and also
     * passes the ad's tracking and landing URLs.
     */
    public final void handleShowFailed(ErrorCode code) {
        this.state = AdState.NOACTION;
        if (listener != null) {
            listener.onIntersititialShowFailed(code.getMessage());
        }
        try {
            AdData data = null;
            if (webView != null) {
                data = (AdData) webView.getTag();
            }

            AdReport report = new AdReport(PrefsStore.getString(activity, "appKey"), PrefsStore.getString(activity, "uuid"),
                    data.getAppId(),
                    data.getAdType(),
                    0,
                    1,
                    9999,
                    1,
                    PrefsStore.getString(activity, "initBackData"),
                    data.getAdUnitId(),
                    data.getClickUrlsJson(),
                    data.getImpressionUrlsJson(), null, 0, 0, 1, code.getCode());

            AdParser.report(activity, data.getTrackingUrls(), data.getLandingUrl(), report);
        } catch (Exception e) {
            AdLog.error("IntersititialAD", "onIntersititialShowFailed report error", e);
        }

    }

    /**
     * This and notifyPrepared only forward to the listener and send no report.
     */
    public final void notifyRequested(String location) {
        if (listener != null) {
            listener.onIntersititialRequest(location);
        }
    }

    public void onReady() {
    }

    /**
     * Tells the listener, stamps showTime for the later click delay, and reports the load-to-show
     * time: requested at 1000 ms and shown at 3500 ms gives 2500.
     */
    public final void handleShow(String location) {
        if (listener != null) {
            listener.onIntersititialShow(location);
        }

        this.showTime = System.currentTimeMillis();
        try {
            AdData data = (AdData) webView.getTag();

            AdReport report = new AdReport(PrefsStore.getString(activity, "appKey"), PrefsStore.getString(activity, "uuid"),
                    data.getAppId(),
                    data.getAdType(),
                    0,
                    1,
                    9999,
                    1,
                    PrefsStore.getString(activity, "initBackData"),
                    data.getAdUnitId(),
                    data.getClickUrlsJson(),
                    data.getImpressionUrlsJson(), null, 0, showTime - requestTime, 0, 0);

            AdParser.report(activity, data.getTrackingUrls(), data.getLandingUrl(), report);
        } catch (Exception e) {
            AdLog.error("IntersititialAD", "onIntersititialShow report error", e);
        }
    }

    /**
     * Reports that a show was asked for, without calling the listener; the null checks let it run
     * before an ad exists, sending the same empty fields as handleRequestFailed.
     */
    public final void reportShowCall() {
        try {
            AdData data = null;
            if (webView != null) {
                data = (AdData) webView.getTag();
            }

            AdReport report = new AdReport(PrefsStore.getString(activity, "appKey"), PrefsStore.getString(activity, "uuid"),
                    data == null ? "" : data.getAppId(),
                    data == null ? "" : data.getAdType(),
                    10,
                    1,
                    9999,
                    1,
                    PrefsStore.getString(activity, "initBackData"),
                    data == null ? "{\"adPrice\":\"\",\"adChannel\":\"\",\"sspId\":\"\",\"adType\":\"3\",\"adLocationID\":\"\"}" : data.getAdUnitId(),
                    data == null ? "" : data.getClickUrlsJson(),
                    data == null ? "" : data.getImpressionUrlsJson(), null, 0, 0, 0, 0);
            AdParser.report(activity, report);
        } catch (Exception e) {
            AdLog.error("IntersititialAD", "onIntersititialCallShow report error", e);
        }
    }

    public final void notifyPrepared(String location) {
        if (listener != null) {
            listener.onIntersititialPrepare(location);
        }
    }

    /**
     * Reports the click with the tap point and shown area as extras and the time since showTime,
     * then passes the end-card and landing URLs.
     */
    public final void handleClick() {
        if (listener != null) {
            listener.onIntersititialClick();
        }
        long clickTime = System.currentTimeMillis();
        try {
            AdData data = (AdData) webView.getTag();

            // The WebView has to be a TouchTrackingWebView, which supplies the last touch
            // coordinates.
            float[] touchXY = ((TouchTrackingWebView) webView).getTouchPosition();
            ViewGroup.LayoutParams params = webView.getLayoutParams();

            Map<String, String> extras = new HashMap<>();

            int width = params.width;
            int height = params.height;
            // buildAdView gives the WebView MATCH_PARENT params, which are -1, so the measured
            // width and height are used instead.
            if (width <= 0) {
                width = webView.getWidth();
            }
            if (height <= 0) {
                height = webView.getHeight();
            }

            extras.put("showAreaWidth", String.valueOf(width));
            extras.put("showAreaHeight", String.valueOf(height));
            extras.put("clickX", String.valueOf(touchXY[0]));
            extras.put("clickY", String.valueOf(touchXY[1]));

            AdReport report = new AdReport(PrefsStore.getString(activity, "appKey"), PrefsStore.getString(activity, "uuid"),
                    data.getAppId(),
                    data.getAdType(),
                    1,
                    1,
                    9999,
                    1,
                    PrefsStore.getString(activity, "initBackData"),
                    data.getAdUnitId(),
                    data.getClickUrlsJson(),
                    data.getImpressionUrlsJson(), extras, clickTime - showTime, 0, 0, 0);
            AdParser.report(activity, data.getEndCardUrl(), data.getLandingUrl(), report);
        } catch (Exception e) {
            AdLog.info("IntersititialAD", "onIntersititialClick report error");
        }
    }

    /**
     * Only forwards to the listener; no dismiss report is sent.
     */
    public final void handleDismiss() {
        if (listener != null) {
            listener.onIntersititialDismiss();
        }
    }

    /**
     * Clears the listener before cancelling the dialog, so handle calls from here on notify
     * nobody; then it empties the layouts, destroys the WebView and drops the activity, after
     * which the views and activity read as null.
     */
    public final void destroy() {
        destroyed = true;

        AdLog.info("IntersititialAD", "插屏Destory");
        listener = null;

        if (dialog != null) {
            dialog.cancel();
        }

        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }

        if (containerView != null) {
            containerView.removeAllViews();
            containerView = null;
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        activity = null;
    }
}
