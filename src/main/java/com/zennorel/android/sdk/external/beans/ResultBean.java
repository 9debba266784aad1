package com.zennorel.android.sdk.external.beans;

/**
 * Decoded config reply (field names are the JSON keys): result 0 means usable, planTime the
 * seconds until the next config request, spaceTime the spacing the server asks for, uuid the
 * device id it assigns.
 */
public class ResultBean {
    /**
     * Gson keeps this default when the key is missing, so a reply without "result" reads as
     * unusable.
     */
    private int result = -1;
    private long planTime;
    private long spaceTime;
    private String uuid;

    public final int getResult() {
        return result;
    }

    public final long getPlanTime() {
        return planTime;
    }

    public final long getSpaceTime() {
        return spaceTime;
    }

    public final String getUuid() {
        return uuid;
    }
}
