/*
 * A list picture used by the recycler adapter, through its item layout, and by the detail pager,
 * through IDetailEntity; it also converts to and from a favourites database row.
 */
package com.valsato.app.entity;

import com.valsato.app.R;
import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;

/**
 * A picture of the content server's lists (main page, detail pager).
 */
public class ItemEntity implements IBaseMulInterface, IDetailEntity {
    private int id;
    private int categoryId;
    private String categoryName;
    private String title;
    private String imageUrl;
    private String downUrl;

    public ItemEntity() {
    }

    /**
     * Rebuilds a list item from a stored favourite: the row's art id becomes id and its type
     * becomes categoryId.
     */
    public ItemEntity(CollectDbEntity entity) {
        id = entity.getArtId();
        categoryId = entity.getType();
        categoryName = entity.getCategoryName();
        title = entity.getTitle();
        imageUrl = entity.getImageUrl();
        downUrl = entity.getDownUrl();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_img;
    }

    @Override
    public CollectDbEntity getCollectDbEntity() {
        // Builds a new row on each call, so changes to the returned object never reach this item.
        return new CollectDbEntity(id, categoryId, categoryName, title, imageUrl, downUrl);
    }

    @Override
    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
