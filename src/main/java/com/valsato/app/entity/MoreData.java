/*
 * Pairs the ad list with the recommended apps of one response and exposes both through read-only
 * getters.
 */
package com.valsato.app.entity;

import java.util.List;

/**
 * Content of /recommend.
 */
public class MoreData {
    private List<MADEntity> ads;
    private List<RecommendEntity> recommend;

    public List<MADEntity> getAds() {
        return ads;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }
}
