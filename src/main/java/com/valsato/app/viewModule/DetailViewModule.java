/*
 * Feeds the article detail screen with neighbouring articles. When built with the opened entry it
 * requests data at once: the whole collection through CollectModule.loadAll when isCollected is
 * set, otherwise previous and next items from DataModule.loadPrevNext by type, article id and
 * request type. dataCallback passes results to the activity as appended or replacing items, and
 * loadPrev and loadNext ask again when the user reaches a different article.
 */
package com.valsato.app.viewModule;

import com.valsato.app.activity.DetailActivity2;
import com.valsato.app.entity.ClassifyData;
import com.valsato.app.entity.ClassifyEntity;
import com.valsato.app.entity.CollectDbEntity;
import com.valsato.app.module.CollectModule;
import com.valsato.app.module.DataModule;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.viewmodule.BaseViewModule;

import java.util.Collection;
import java.util.List;

public class DetailViewModule extends BaseViewModule {
    private DetailActivity2 activity;
    private int requestType;
    private CollectDbEntity entity;
    private int artId;
    private boolean isCollected;

    public DetailViewModule(DetailActivity2 activity, CollectDbEntity entity, boolean isCollected) {
        super(activity);
        this.activity = activity;
        this.entity = entity;
        // requestType starts at 0, loadNext sets it to 1 and loadPrev to 2; it is passed through
        // to loadPrevNext.
        this.requestType = 0;
        this.artId = entity.getArtId();
        this.isCollected = isCollected;
        // configParams turns isAutoLoadingData off, which leaves this constructor call as the
        // first load.
        requestData();
    }

    @Override
    protected void configParams() {
        super.configParams();
        isAutoLoadingData = false;
    }

    @Override
    protected void requestData(String... str) {
        if (isCollected) {
            getModule(CollectModule.class).loadAll();
        } else {
            getModule(DataModule.class).loadPrevNext(entity.getType(), artId, requestType);
        }
    }

    @Override
    protected void dataCallback(int requestId, Object obj) {
        // Request id 32 carries prev and next lists: prevs go to appendItems with false and nexts
        // with true, and when both are empty appendItems gets null, with true only when
        // requestType is 2.
        if (requestId == 32 && obj instanceof ClassifyData) {
            if (obj != null) {
                List<ClassifyEntity> prevs = ((ClassifyData) obj).getPrev();
                List<ClassifyEntity> nexts = ((ClassifyData) obj).getNext();
                if (!isEmptyCollection(prevs) || !isEmptyCollection(nexts)) {
                    if (!isEmptyCollection(prevs)) {
                        activity.appendItems(prevs, false);
                    }
                    if (!isEmptyCollection(nexts)) {
                        activity.appendItems(nexts, true);
                    }
                    return;
                }
                activity.appendItems(null, requestType == 2);
            }
        } else if (requestId == 0 && obj instanceof List) {
            if (obj != null) {
                List dbEntities = (List) obj;
                if (dbEntities.size() > 0 && entity != null) {
                    // indexOf depends on CollectDbEntity equality; if the entry is found at index
                    // i, the list and i go to replaceItems, and if not, the whole list is
                    // appended.
                    int indexOf = dbEntities.indexOf(entity);
                    LogUtil.d("collect count = " + dbEntities.size(), " indexOf = " + indexOf);
                    if (indexOf >= 0) {
                        activity.replaceItems(dbEntities, indexOf);
                    } else {
                        activity.appendItems(dbEntities, true);
                    }
                }
            }
        }
    }

    private boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.size() == 0;
    }


    public void loadPrev(int artId) {
        // A repeat call with the current artId is ignored, so reaching the same edge twice does
        // not request again.
        if(artId != this.artId){
            this.artId = artId;
            this.requestType = 2;
            requestData();
        }
    }

    public void loadNext(int artId) {
        if(artId != this.artId){
            this.artId = artId;
            this.requestType = 1;
            requestData();
        }
    }
}
