/*
 * Holds one network entry of the ad server's answer: netowerkid, a key list, timeout, istop and
 * ratio. The fields have getters only and no constructor sets them, so a plain new instance holds
 * zeros and a null key list.
 */
package com.zennorel.android.sdk.beans;

import java.util.List;

/**
 * A network entry of the ad server's answer.
 */
public class Network {

    private int netowerkid;
    private List<String> key;
    private int timeout;
    private int istop;
    private int ratio;

    public final int getNetowerkid() {
        return netowerkid;
    }

    public final List<String> getKey() {
        return key;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final int getIstop() {
        return istop;
    }

    public final int getRatio() {
        return ratio;
    }
}
