package com.valsato.app.entity;

/**
 * A page of the detail picture pager: list items, categories' pictures and favourites.
 */
public interface IDetailEntity {
    int getId();

    String getTitle();

    String getImageUrl();

    /**
     * Builds the CollectDbEntity that stands for this page among favourites.
     */
    CollectDbEntity getCollectDbEntity();
}
