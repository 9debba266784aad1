/*
 * Five creative kinds, each with a fixed integer code from 1 to 5 in declaration order, returned
 * by getValue.
 */
package com.zennorel.android.sdk.external.api.alimama;

public enum CreativeType {
    TYPE_IMAGE(1),
    TYPE_IMAGE_TEXT(2),
    TYPE_HTML(3),
    TYPE_HTML_URL(4),
    TYPE_VIDEO(5);
    private int value;

    CreativeType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
