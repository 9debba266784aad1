/*
 * Fetches share content for one image through DataModule.share as soon as it is built, then sends
 * that content to a chosen platform through ShareUtil. The chosen platform and the fetched entity
 * are shared fields. Because of this, shareTo may be called before the data arrives, and onSuccess
 * then runs performShare again to finish the job. A failed fetch sets fetchFailed so that the next
 * shareTo asks again. Results from the platform SDK come back through the PlatformActionListener
 * methods, which show success, cancel or failure messages, and failure also offers a retry.
 */
package com.valsato.app.help;

import android.support.design.widget.Snackbar;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.valsato.app.R;
import com.valsato.app.module.DataModule;
import com.valsato.app.net.BaseDataCallBack;
import com.valsato.app.util.ResourceUtil;
import com.rwz.basemode.base.AbsActivity;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.S;
import com.rwz.basemode.util.output.L;
import com.rwz.libsdk.share.ShareEntity;
import com.rwz.libsdk.share.ShareUtil;

import java.util.HashMap;

import okhttp3.Call;

public class ShareHelp implements PlatformActionListener {

    /**
     * -1 means no platform has been chosen yet, and performShare does nothing while it holds.
     */
    private int platform = -1;
    ShareEntity shareEntity;
    AbsActivity activity;
    private int shareType;
    private int imgId;
    /** Set when the share data request fails, so the next shareTo asks for it again. */
    private boolean fetchFailed;

    public ShareHelp(AbsActivity activity, int shareType, int imgId) {
        ShareSDK.initSDK(activity);
        this.activity = activity;
        this.shareType = shareType;
        this.imgId = imgId;
        ShareSDK.initSDK(this.activity);
        // The request starts at construction, and its answer arrives in dataCallBack either before
        // or after the first shareTo.
        fetchShareData();
    }

    private void fetchShareData() {
        new DataModule(activity).share(imgId, shareType, dataCallBack);
    }

    /**
     * 分享
     *
     * @param platform 分享平台
     */
    public void shareTo(int platform) {
        this.platform = platform;
        // The flag is cleared before refetching, so one failure leads to exactly one new request.
        // performShare below then only shows the waiting message, because shareEntity is still
        // null, and the share happens later from onSuccess.
        if (fetchFailed) {
            fetchFailed = false;
            fetchShareData();
        }
        performShare();
    }

    private void performShare() {
        // This quiet return lets onSuccess call performShare safely before the user has picked a
        // platform.
        if (platform == -1) {
            return;
        }

        if (shareEntity == null) {
            if (activity != null) {
                S.i(activity.getRootView(), "正在获取分享数据，请稍后...");
            }
            return;
        }

        // Codes 1 to 5 go to Weixin, Weixin Moments, Weibo, QQ and Qzone. Code 6 opens the system
        // share with formatted text. Any other value does nothing.
        switch (platform) {
            case 1:
                ShareUtil.getInstance().shareToWeixin(shareEntity, this, Platform.SHARE_WEBPAGE);
                break;
            case 2:
                ShareUtil.getInstance().shareToWeixinMoment(shareEntity, this, Platform.SHARE_WEBPAGE);
                break;
            case 3:
                ShareUtil.getInstance().shareToWeibo(shareEntity, this);
                break;
            case 4:
                ShareUtil.getInstance().shareToQQ(shareEntity, this, Platform.SHARE_WEBPAGE);
                break;
            case 5:
                ShareUtil.getInstance().shareToQzone(shareEntity, this, Platform.SHARE_WEBPAGE);
                break;
            case 6:
                // share_more receives the title and then the url as its two format arguments.
                String string = String.format(ResourceUtil.getString(R.string.share_more),
                        shareEntity.getTitle(),
                        shareEntity.getUrl());
                ShareUtil.getInstance().shareToSystem(activity, string);
                break;

        }
    }

    // 获取分享数据回调
    BaseDataCallBack<ShareEntity> dataCallBack = new BaseDataCallBack<ShareEntity>(ShareEntity.class) {
        @Override
        public void onSuccess(ShareEntity shareEntity, int id) {
            // Storing the entity makes every later shareTo share at once, and performShare sends
            // it now if a platform was already chosen.
            ShareHelp.this.shareEntity = shareEntity;
            performShare();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            fetchFailed = true;
            if (activity != null)
                S.i(activity.getRootView(), "分享失败，请检查网络和分享的客户端");
        }
    };

    // 分享回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        L.m(hashMap);
        S.i(activity.getRootView(), "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        LogUtil.d("onError", "platform = " + platform, "throwable" + throwable);
        View root = activity.getRootView();
        S.i(root, "分享失败，请检查网络和分享的客户端");
        Snackbar.make(root, "分享失败", Snackbar.LENGTH_LONG)
                .setAction("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reuses whatever platform and entity the fields hold at click
                        // time.
                        performShare();
                    }
                }).show();

    }

    @Override
    public void onCancel(Platform platform, int action) {
        S.i(activity.getRootView(), "分享取消");
    }
}
