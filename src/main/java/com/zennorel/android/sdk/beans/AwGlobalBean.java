/*
 * Holds the round-wide values handed to an adapter through its provider entry. Every field is
 * final and fixed at construction. The two constructors differ in where the request IP comes from
 * and in whether manual cancel is allowed.
 */
package com.zennorel.android.sdk.beans;

/**
 * Per-round values an adapter needs besides its provider entry.
 */
public class AwGlobalBean {

    private final String appID;
    private final String adspaceId;
    private final String channelId;
    private final String versionName;
    private final String reqIP;
    private final boolean manualCancel;

    public AwGlobalBean(AwResultBean result, String appID, String adspaceId, String channelId, String versionName) {
        this.appID = appID;
        this.adspaceId = adspaceId;
        this.channelId = channelId;
        this.versionName = versionName;
        // Without a config result the IP is an empty string, not null.
        this.reqIP = result != null ? result.getIp() : "";
        // The config-based constructor always allows manual cancel.
        this.manualCancel = true;
    }

    /**
     * Leaves the version name and request IP empty, and takes the manual-cancel setting from the
     * caller.
     */
    public AwGlobalBean(String appID, String adspaceId, String channelId, boolean manualCancel) {
        this.appID = appID;
        this.adspaceId = adspaceId;
        this.channelId = channelId;
        this.versionName = "";
        this.reqIP = "";
        this.manualCancel = manualCancel;
    }

    public final String getAppID() {
        return appID;
    }

    public final String getAdspaceId() {
        return adspaceId;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final String getReqIP() {
        return reqIP;
    }

    public final boolean canManualCancel() {
        return manualCancel;
    }
}
