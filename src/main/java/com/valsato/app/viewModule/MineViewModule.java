/*
 * Backs the "mine" list screen. initCompleted seeds the list with a header item and restores the
 * stored night-mode flag before registering its listener. requestData asks DataModule for
 * recommendations, and dataCallback appends ads plus an optional recommend bar and entries when
 * the result arrives. Toggling nightMode is saved to shared preferences, applied as the default
 * night mode and passed on to MainActivity. onClick routes header buttons to cache clearing, web
 * pages and the share or update dialog, onItemClick opens recommend and ad entries, and
 * updateCacheSize refreshes cacheSize from SettingModule on demand.
 */
package com.valsato.app.viewModule;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.valsato.app.R;
import com.valsato.app.activity.MainActivity;
import com.valsato.app.dialog.ShareDialog;
import com.valsato.app.dialog.UpdateVersionDialog;
import com.valsato.app.entity.MADEntity;
import com.valsato.app.entity.MoreData;
import com.valsato.app.entity.RecommendEntity;
import com.valsato.app.entity.ShareTurnEntity;
import com.valsato.app.entity.SimpleEntity;
import com.valsato.app.help.TurnHelp;
import com.valsato.app.module.DataModule;
import com.valsato.app.module.SettingModule;
import com.valsato.app.util.ResourceUtil;
import com.valsato.app.util.TCAgentUtil;
import com.rwz.basemode.dbadapter.rv.mul.BaseMulTypeBindingAdapter;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;
import com.rwz.basemode.entity.TempEntity;
import com.rwz.basemode.help.DialogHelp;
import com.rwz.basemode.inf.IListHelper;
import com.rwz.basemode.util.AndroidUtils;
import com.rwz.basemode.util.FileUtil;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.SharePreUtil;
import com.rwz.basemode.viewmodule.BaseListViewModule;

import java.util.List;

public class MineViewModule extends BaseListViewModule implements BaseMulTypeBindingAdapter.OnItemClickListener {

    /**
     * Text bound to the cache label; updateCacheSize sets it to a formatted size, and the clean
     * button sets it to "0" at once.
     */
    public ObservableField<String> cacheSize = new ObservableField<>();
    public ObservableBoolean nightMode = new ObservableBoolean();
    public ObservableInt pageState = new ObservableInt();

    /**
     * Acts only on changes to nightMode: stores the new value under the app-name preferences with
     * key NIGHT_MODE, switches the app-wide default mode, then lets MainActivity react if it is
     * the host.
     */
    private Observable.OnPropertyChangedCallback nightModeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            if (observable == nightMode) {
                SharePreUtil.putBoolean(ResourceUtil.getString(R.string.app_name), mContext, "NIGHT_MODE", nightMode.get());
                AppCompatDelegate.setDefaultNightMode(
                        nightMode.get() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                if (mContext != null && mContext instanceof MainActivity) {
                    ((MainActivity) mContext).switchNightMode();
                }
            }

        }
    };

    public MineViewModule(Context context, IListHelper helper) {
        super(context, helper);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initCompleted() {
        setTemp(TempEntity.NONE);
        // The header layout always takes index 0 of mData, ahead of the ads and recommendations
        // that dataCallback appends.
        mData.add(new SimpleEntity(R.layout.layout_mine_header));
        Boolean nightMode = SharePreUtil.getBoolean(ResourceUtil.getString(R.string.app_name), mContext, "NIGHT_MODE");
        // The saved flag is restored before the callback is attached on the next line, so this
        // first set neither writes the preference back nor switches the mode again.
        this.nightMode.set(nightMode);
        this.nightMode.addOnPropertyChangedCallback(nightModeCallback);
        // The superclass call comes last, after the header and night-mode state are in place.
        super.initCompleted();
    }

    @Override
    protected void requestData(String... data) {
        LogUtil.d("requestData_mineviewmodule");
        getModule(DataModule.class).loadRecommend();
    }

    @Override
    protected void dataCallback(int tag, Object data) {
        LogUtil.d("dataCallback", "obj = " + data);
        // Only a MoreData result with tag 1 is used; any other tag or type leaves the list
        // unchanged.
        if (tag == 1 && data instanceof MoreData && data != null) {
            MoreData moreData = (MoreData) data;
            List<MADEntity> ads = moreData.getAds();
            if (ads != null) {
                mData.addAll(ads);
            }

            List<RecommendEntity> recommendEntities = moreData.getRecommend();
            // The bar is added only when there is at least one recommendation, so a heading never
            // appears without entries.
            if (recommendEntities != null && recommendEntities.size() > 0) {
                mData.add(new SimpleEntity(R.layout.item_recommend_bar));
                mData.addAll(recommendEntities);
            }

            // A single refresh after all appends covers both the ads and the recommendations.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_cache:
                // The label shows zero immediately rather than waiting for SettingModule to finish
                // clearing.
                cacheSize.set("0");
                getModule(SettingModule.class).clearCache();
                TCAgentUtil.onEvent(R.string.td_clear_cache);
                break;
            case R.id.feedback:
                TCAgentUtil.onEvent(R.string.td_feedback);
                TurnHelp.openWebPage(mContext, ResourceUtil.getString(R.string.mine_item_feedback), "http://api.wallpaper.example/feedback");
                break;
            case R.id.disclaimer_state:
                TCAgentUtil.onEvent(R.string.td_disclaimer_state);
                TurnHelp.openWebPage(mContext, ResourceUtil.getString(R.string.mine_item_disclaimer_state), "http://api.wallpaper.example/disclaimer");
                break;
            case R.id.share_app:
                // Opens the share dialog on the host activity's support fragment manager under the
                // tag share_app_dialog.
                DialogHelp.show(((AppCompatActivity) mContext).getSupportFragmentManager(), ShareDialog.newInstance(new ShareTurnEntity(0, 0)), "share_app_dialog");
                break;
            case R.id.version:
                TCAgentUtil.onEvent(R.string.td_update_version);
                showUpdateDialog();
                break;
            default:
                break;
        }
    }

    private void showUpdateDialog() {
        // The dialog needs a support fragment manager, so it is shown only when the context is an
        // AppCompatActivity; otherwise the click does nothing.
        if (mContext != null && mContext instanceof AppCompatActivity) {
            new UpdateVersionDialog().show(((AppCompatActivity) mContext).getSupportFragmentManager(), "UpdateVersionDialog");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions run one ahead of mData indices, so position 1 reads mData[0], the
        // header item.
        IBaseMulInterface data = mData.get(position - 1);
        if (data != null && data instanceof RecommendEntity) {
            RecommendEntity entity = (RecommendEntity) data;
            // The analytics event name is the td_recommend string followed by the entry's name.
            TCAgentUtil.onEvent(ResourceUtil.getString(R.string.td_recommend) + entity.getRecommendName());
            TurnHelp.openWebPage(mContext, entity.getRecommendName(), entity.getRecommendJumpUrl());
        }else if (data.getItemLayoutId() == R.layout.item_m_ad){
            TCAgentUtil.onEvent(R.string.td_main_more_ad);
            TurnHelp.openWebPage(mContext, "", ((MADEntity) data).getJumpUrl());
        }
    }

    public void updateCacheSize() {
        SettingModule settingModule = getModule(SettingModule.class);
        // Reads the current cache size from SettingModule and formats it with FileUtil for
        // display.
        this.cacheSize.set(FileUtil.formatFileSize(settingModule.getCacheSize()));
    }

    public String getVersionText() {
        // Prefixes the installed version name with V, so a name x.y shows as Vx.y.
        return "V" + AndroidUtils.getVersionName(mContext);
    }

}
