package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.content.Context;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.cloth.ClothManager;
import com.zennorel.android.sdk.external.platform.core.channel.ChannelHelper;
import com.zennorel.android.sdk.publish.listener.IAwBclothListener;

/**
 * 得要弹核心控制类
 */
public final class Bcloth {
    /**
     * Every public call delegates to this manager.
     */
    private final ClothManager control;
    private boolean hasRequest = false;
    
    public Bcloth(final Activity host, final String appId, final String appKey) {
        this.control = new ClothManager(host, appId, appKey);
    }
    
    /**
     * 取消Bcloth延迟显示
     */
    public final void cancelBclothDelayShown() {
        this.control.cancelDelayShown();
    }

    /**
     * 返回键点击key事件监听
     * @return 如返回true则代表返回键被拦截
     */
    public final boolean onBackPressed() {
        return this.control.onBackPressed();
    }
    
    /**
     * 页面销毁callback
     */
    public final void onDestory() {
        this.control.onDestroy();
    }
    
    /**
     * 页面暂停事件callback
     */
    public final void onPause() {
        this.control.onPause();
    }
    
    /**
     * 页面恢复callback<br>
     * 业务侧集成时,在onCreate中创建Bcloth<br>
     * 在onResume中回调该函数
     */
    public final void onResume() {
        this.control.onResume();
    }

    /**
     * 广告请求Api<br>
     * 重复调用只请求一次
     */
    public final void requestAwBcloth() {
        // Starts the manager only once per instance. The flag is never reset, so requesting again
        // needs a new Bcloth.
        if (!this.hasRequest) {
            this.control.start();
            
            this.hasRequest = true;
        }
    }
    
    /**
     * 设置得要弹事件监听
     * @param listener
     */
    public final void setBclothEventListener(final IAwBclothListener listener) {
        this.control.setListener(listener);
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
        //默认取应用版本号和渠道
        final String versionName = BannerView.getVersionName(ctx.getPackageManager(), ctx.getPackageName());
        
        // Replaces any version name set before.
        this.control.setVersionName(versionName);
        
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
     * 设置版本号信息<br>
     * 应用侧可选择性使用该函数
     * @param name
     */
    public final void setVersionName(final String name) {
        this.control.setVersionName(name);
    }

    /**
     * 显示得要弹
     */
    public final void showBcloth(final boolean delayed) {
        // The flag is passed unchanged to the manager's show.
        this.control.show(delayed);
    }
}
