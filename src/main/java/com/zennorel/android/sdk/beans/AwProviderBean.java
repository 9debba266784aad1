package com.zennorel.android.sdk.beans;

import java.util.List;

/**
 * One ad provider of the mediation config: name n, id i, keys k, timeout o (ms), priority p
 * (lower first), weight w and browser type b. The global part (app, channel, version) is set per round.
 */
public class AwProviderBean {

    private String n;
    private int i;
    private List<String> k;
    private int o;
    private int p;
    private int w;
    /**
     * Starts as "" when nothing sets it.
     */
    private String b = "";
    /**
     * transient and not part of the config. runRound sets it on the bean before the adapter is
     * obtained.
     */
    private transient AwGlobalBean global;

    public final String getProviderName() {
        return n;
    }

    public final int getI() {
        return i;
    }

    public final void setI(int i) {
        this.i = i;
    }

    /** Keys are numbered from 1; a missing key gives "". */
    public final String getK(int index) {
        // With k = ["a", "b"]: getK(1) is "a", getK(2) is "b", and getK(0) and getK(3) are "". A
        // null k always gives "".
        return k != null && index >= 1 && index <= k.size() ? k.get(index - 1) : "";
    }

    public final void setK(List<String> k) {
        this.k = k;
    }

    public final String getKey1() {
        return getK(1);
    }

    public final String getKey2() {
        return getK(2);
    }

    public final String getKey3() {
        return getK(3);
    }

    /**
     * BaseAdapter uses this as the non-response timeout in ms; 0 or less turns it off.
     */
    public final int getO() {
        return o;
    }

    public final void setO(int o) {
        this.o = o;
    }

    public final int getP() {
        return p;
    }

    public final void setP(int p) {
        this.p = p;
    }

    public final int getW() {
        return w;
    }

    public final void setW(int w) {
        this.w = w;
    }

    /** How the provider's clicks open: "1" in the in-app browser. */
    public final String getBrowserType() {
        return b;
    }

    public final AwGlobalBean getGlobal() {
        return global;
    }

    public final void setGlobal(AwGlobalBean global) {
        this.global = global;
    }
}
