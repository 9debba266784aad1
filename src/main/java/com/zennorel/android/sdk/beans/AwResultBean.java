package com.zennorel.android.sdk.beans;

import java.util.List;

/**
 * The mediation config: providers ns, switch sp (1 = ads off), client ip, config timeout i (ms)
 * and ad show timeout m (ms).
 */
public class AwResultBean {

    private List<AwProviderBean> ns;
    /**
     * ClothManager runs no round when this is 1.
     */
    private int sp;
    /**
     * Starts as ""; AwGlobalBean copies it as the request IP.
     */
    private String ip = "";
    private int i;
    private int m;

    public final List<AwProviderBean> getNs() {
        return ns;
    }

    public final int getSp() {
        return sp;
    }

    public final String getIp() {
        return ip;
    }

    public final int getI() {
        return i;
    }

    public final int getM() {
        return m;
    }
}
