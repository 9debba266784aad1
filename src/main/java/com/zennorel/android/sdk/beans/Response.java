package com.zennorel.android.sdk.beans;

import java.util.List;

/**
 * The ad server's answer: statuscode (0 ok, -9/-10/-11 no fill), round id sid, networks to try
 * and ads to show.
 */
public class Response {

    /**
     * Like Network, only getters; the class never assigns its fields.
     */
    private int statuscode;
    private String sid;
    private List<Network> network;
    private List<Ad> ad;

    public final int getStatuscode() {
        return statuscode;
    }

    public final String getSid() {
        return sid;
    }

    public final List<Network> getNetwork() {
        return network;
    }

    public final List<Ad> getAd() {
        return ad;
    }
}
