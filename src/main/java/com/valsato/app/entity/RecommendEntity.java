/*
 * A recommended-app row whose download state is created on first use and then kept on the row, so
 * the button bound to it keeps the same status object across rebinds.
 */
package com.valsato.app.entity;

import android.databinding.ObservableInt;

import com.valsato.app.R;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

/**
 * A recommended app of the more tab; its button (DownloadTextView) downloads it.
 */
public class RecommendEntity implements IBaseMulInterface {
    private String recommendName;
    private String recommendDesc;
    private String recommendIcon;
    private String recommendJumpUrl;
    private String recommendDownUrl;
    /**
     * Marked transient so serializers that honour the modifier skip it; it only exists after
     * getDownloadEntity has run.
     */
    private transient DownloadEntity downloadEntity;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_recommend;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public String getRecommendIcon() {
        return recommendIcon;
    }

    public String getRecommendJumpUrl() {
        return recommendJumpUrl;
    }

    /**
     * The first call creates the entity with the download URL, no save path and status 0, then
     * copies the name and description as its title and content. Later calls return that same
     * object.
     */
    public DownloadEntity getDownloadEntity() {
        if (downloadEntity == null) {
            downloadEntity = new DownloadEntity(recommendDownUrl, null, new ObservableInt(0));
            downloadEntity.setTitle(recommendName);
            downloadEntity.setContent(recommendDesc);
        }
        return downloadEntity;
    }
}
