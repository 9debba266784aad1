package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.cloth.SplashControl;
import com.zennorel.android.sdk.external.platform.core.channel.ChannelHelper;
import com.zennorel.android.sdk.publish.listener.IAwSplashListener;

/**
 * 首页加载核心类
 */
public class Splash {
    /**
     * Every public call delegates to this control.
     */
    private SplashControl control;
    private boolean hasRequest;
    
    public Splash(final Activity host, final String appId, final String appKey) {
        this.hasRequest = false;
        
        this.control = new SplashControl(host, appId, appKey);
    }
    
    /**
     * 页面销毁callback<br>
     * 业务侧在activity的onDestory回调中调用该函数
     */
    public final void onDestroy() {
        this.control.destroy();
    }

    /**
     * 广告请求Api<br>
     * 重复调用只请求一次
     */
    public final void requestAwSplash() {
        // Starts the control only once per instance. The flag is never reset, so requesting again
        // needs a new Splash.
        if (!this.hasRequest) {
            this.control.start();
            
            this.hasRequest = true;
        }
    }

    /**
     * 设置应用渠道id
     * @param chnlId
     */
    public final void setChannelID(final String chnlId) {
        this.control.setChannelId(chnlId);
    }
    
    /**
     * 设置渠道id和版本号信息（默认值）<br>
     * 应用侧可选择性使用该函数
     * @param ctx
     */
    public final void setDefaultChannelAndVersion(final Context ctx) {
        //默认取应用版本号
        final String versionName = BannerView.getVersionName(ctx.getPackageManager(), ctx.getPackageName());
        
        // Replaces any version name set before.
        this.control.setVersionName(versionName);
        
        //取渠道
        final String channelId = ChannelHelper.getChannelId(ctx);
        
        if (BannerView.isValidString(channelId)) {
            this.control.setChannelId(channelId);
        } else {
            // With no valid channel ID, the channel becomes "" rather than keeping the one set
            // before.
            this.control.setChannelId("");
        }
    }
    
    /**
     * 设置首页加载容器
     * @param container
     */
    public final void setSplashContainer(final ViewGroup container) {
        this.control.setContainer(container);
    }
    
    /**
     * 设置首页加载控件监听
     * @param listener
     */
    public final void setSplashEventListener(final IAwSplashListener listener) {
        this.control.setListener(listener);
    }

    /**
     * 设置版本号信息<br>
     * 应用侧可选择性使用该函数
     * @param name
     */
    public final void setVersionName(final String name) {
        this.control.setVersionName(name);
    }
}
