package com.zennorel.android.sdk.beans;

import java.util.List;

/**
 * An ad of the ad server's answer: markup adm of size w x h, creative type, click action
 * (2 = system browser) and its tracker URLs.
 */
public class Ad {

    private String adm;
    private int w;
    private int h;
    private int crt_type;
    private int action;
    private List<String> imp_trackers;
    private List<String> clk_trackers;
    /**
     * transient: a serializer that honours the modifier neither reads nor writes it, so it only
     * lives on the client object.
     */
    private transient boolean isclick;

    public final String getAdm() {
        return adm;
    }

    public final int getW() {
        return w;
    }

    public final int getH() {
        return h;
    }

    public final int getCrt_type() {
        return crt_type;
    }

    public final int getAction() {
        return action;
    }

    public final List<String> getImp_trackers() {
        return imp_trackers;
    }

    public final List<String> getClk_trackers() {
        return clk_trackers;
    }

    public final boolean isIsclick() {
        return isclick;
    }

    public final void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
