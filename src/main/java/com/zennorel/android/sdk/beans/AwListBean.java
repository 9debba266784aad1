package com.zennorel.android.sdk.beans;

/**
 * One provider event of a round (e.g. "prepared", "failed:ERROR_NO_FILL"), reported at the end.
 */
public class AwListBean {

    private final String n;
    private final int i;
    private final String e;
    private final String r;
    /**
     * Wall-clock time in ms, as BaseAdapter records it.
     */
    private final long t;

    public AwListBean(String providerName, int providerId, String event, String roundId, long time) {
        this.n = providerName;
        this.i = providerId;
        this.e = event;
        this.r = roundId;
        this.t = time;
    }

    /**
     * Only the provider name can be read back.
     */
    public final String getProviderName() {
        return n;
    }
}
