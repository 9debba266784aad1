package com.zennorel.android.sdk.publish;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.cloth.SclothManager;
import com.zennorel.android.sdk.external.platform.core.channel.ChannelHelper;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.publish.listener.IAwSclothListener;

/**
 * Scloth控制核心类
 */
public class Scloth {
    /**
     * Every public call delegates to this manager.
     */
    private SclothManager control;
    private boolean hasRequest = false;
    
    public Scloth(final Activity host, final String appId, final String appKey) {
        this.control = new SclothManager(host, appId, appKey);
    }
    
    /**
     * 销毁
     */
    public final void dismissScloth() {
        this.control.dismiss();
    }
    
    /**
     * Scloth生命周期调用
     * 页面销毁callback
     */
    public final void onDestroy() {
        this.control.onDestroy();
    }
    
    /**
     * Scloth生命周期函数
     * 页面暂停事件callback
     */
    public final void onPause() {
        this.control.onPause();
    }
    
    /**
     * 页面恢复callback<br>
     * 业务侧集成时,在onCreate中创建Scloth<br>
     * 在onResume中回调该函数
     */
    public final void onResume() {
        this.control.onResume();
    }

    /**
     * 广告请求Api<br>
     * 重复调用只请求一次
     */
    public final void requestAwScloth() {
        // Starts the manager only once per instance. The flag is never reset, so requesting again
        // needs a new Scloth.
        if (!this.hasRequest) {
            this.control.start();
            
            this.hasRequest = true;
        }
    }
    
    /**
     * 销毁后，应用侧可恢复显示
     */
    public final void resumeScloth() {
        // Counterpart of dismissScloth. It does not issue a new request.
        this.control.resume();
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
     * 设置Scloth容器
     * 
     * @param container ViewGroup容器
     * @param size      容器布局大小信息
     */
    public final void setSclothContainer(final ViewGroup container, final ViewSize size) {
        // The container and its size are handed to the manager together.
        this.control.setContainer(container, size);
    }
    
    /**
     * 设置Scloth监听
     * @param listener
     */
    public final void setSclothEventListener(final IAwSclothListener listener) {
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
