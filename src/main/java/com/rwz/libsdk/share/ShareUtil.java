/*
 * Turns a ShareEntity into ShareSDK share parameters and hands them to the platform looked up by
 * name; the caller's listener gets the outcome. The name constants are what ShareSDK.getPlatform
 * is asked for. Each platform method builds the same parameters from the entity, and only Weibo
 * then replaces the text. shareToSystem skips ShareSDK and opens the Android chooser with plain
 * text.
 */
package com.rwz.libsdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a ShareEntity to one platform through ShareSDK, or as plain text through the system
 * share sheet.
 */
public class ShareUtil {
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String SINA_WEIBO = "SinaWeibo";
    public static final String QQ = "QQ";
    public static final String QZONE = "QZone";

    private static final ShareUtil instance = new ShareUtil();

    public static ShareUtil getInstance() {
        return instance;
    }

    public void shareToWeixin(ShareEntity entity, PlatformActionListener l, int shareType) {
        share(WECHAT, params(entity, shareType), l);
    }

    public void shareToWeixinMoment(ShareEntity entity, PlatformActionListener l, int shareType) {
        share(WECHAT_MOMENTS, params(entity, shareType), l);
    }

    public void shareToQQ(ShareEntity entity, PlatformActionListener l, int shareType) {
        share(QQ, params(entity, shareType), l);
    }

    public void shareToQzone(ShareEntity entity, PlatformActionListener l, int shareType) {
        share(QZONE, params(entity, shareType), l);
    }

    /** Weibo takes the link in its text. */
    public void shareToWeibo(ShareEntity entity, PlatformActionListener l) {
        Platform.ShareParams sp = params(entity, Platform.SHARE_WEBPAGE);
        // The entity's text is dropped for title, a space and url; a null title or url appears as
        // "null".
        sp.setText(entity.getTitle() + " " + entity.getUrl());
        share(SINA_WEIBO, sp, l);
    }

    public void shareToSystem(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system show its default chooser title.
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private Platform.ShareParams params(ShareEntity entity, int shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(shareType);
        sp.setTitle(entity.getTitle());
        // The url serves both as the title's link and as the shared page link.
        sp.setTitleUrl(entity.getUrl());
        sp.setText(entity.getText());
        sp.setUrl(entity.getUrl());
        sp.setImageUrl(entity.getImageUrl());
        return sp;
    }

    private void share(String name, Platform.ShareParams sp, PlatformActionListener l) {
        Platform platform = ShareSDK.getPlatform(name);
        // The listener is set before share() so it receives this share's result.
        platform.setPlatformActionListener(l);
        platform.share(sp);
    }
}
