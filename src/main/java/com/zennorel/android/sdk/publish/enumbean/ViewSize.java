/*
 * Two banner sizes, each a fixed width and height in dp; SCLOTH_SIZE_728X90 gives getWidth() 728
 * and getHeight() 90.
 */
package com.zennorel.android.sdk.publish.enumbean;

/**
 * Banner (Scloth) sizes in dp.
 */
public enum ViewSize {

    SCLOTH_SIZE_320X50(320, 50), SCLOTH_SIZE_728X90(728, 90);

    private final int width;
    private final int height;

    ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
