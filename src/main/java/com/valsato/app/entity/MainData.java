/*
 * Groups the menu categories, ads and picture items of one response; the fields have no setters
 * and are read only through the getters.
 */
package com.valsato.app.entity;

import java.util.List;

/**
 * Content of /select and /classification.
 */
public class MainData {
    private List<MenuEntity> category;
    private List<MADEntity> ads;
    private List<ItemEntity> listArr;

    public List<MenuEntity> getCategory() {
        return category;
    }

    public List<MADEntity> getAds() {
        return ads;
    }

    public List<ItemEntity> getListArr() {
        return listArr;
    }
}
