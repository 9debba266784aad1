package com.valsato.app.entity;

import java.util.List;

/**
 * Content of /prev_next: the pictures before and after one picture of a category.
 */
public class ClassifyData {
    /**
     * Neither list is set by code here; one missing from the content stays null.
     */
    private List<ClassifyEntity> prev;
    private List<ClassifyEntity> next;

    public List<ClassifyEntity> getPrev() {
        return prev;
    }

    public List<ClassifyEntity> getNext() {
        return next;
    }
}
