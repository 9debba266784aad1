/*
 * Holds the ad request the baidu adapters send: five optional fields, each with a flag that the
 * builder sets together with the value. getSerializedSize adds up the encoded length of the
 * flagged fields once and caches it, and writeTo emits the same flagged fields in field-number
 * order, so the size and the bytes agree. Nothing resets the cache, so a field written after the
 * first size call is not reflected in the cached size.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Ad request message: app id (1), ad slot id (2), slot width (3) and height (4) in pixels and the
 * device location (5). Each has flag, not the value, decides whether a field is written.
 */
public final class BaiduAdRequest extends GeneratedMessageLite {
    /**
     * Shared empty message; mergeAdRequest returns early when handed this exact object, compared
     * by identity.
     */
    private static final BaiduAdRequest DEFAULT_INSTANCE = new BaiduAdRequest();
    /**
     * A field whose flag is false is neither counted nor written, even if its value was assigned
     * directly; for example width 320 with hasWidth false sends no field 3.
     */
    boolean hasAppId;
    String appId = "";
    boolean hasAdslotId;
    String adslotId = "";
    boolean hasWidth;
    int width = 0;
    boolean hasHeight;
    int height = 0;
    boolean hasGps;
    /**
     * Starts at the empty GeoPoint, so getGps does not return null before setGps is called.
     */
    GeoPoint gps = GeoPoint.getDefaultInstance();
    /**
     * -1 means not yet computed; the size is cached after the first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Package-private, so messages come only from BaiduAdRequestBuilder and DEFAULT_INSTANCE.
     */
    BaiduAdRequest() {
    }

    public static BaiduAdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BaiduAdRequestBuilder newBuilder() {
        return BaiduAdRequestBuilder.create();
    }

    public final boolean hasAppId() {
        return this.hasAppId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final boolean hasAdslotId() {
        return this.hasAdslotId;
    }

    public final String getAdslotId() {
        return this.adslotId;
    }

    public final boolean hasWidth() {
        return this.hasWidth;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean hasHeight() {
        return this.hasHeight;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean hasGps() {
        return this.hasGps;
    }

    public final GeoPoint getGps() {
        return this.gps;
    }

    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * There are no required fields, so every message counts as complete and the builders can build
     * without checks.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Example: appId "ab" costs 1 tag byte, 1 length byte and 2 data bytes, so 4; width 320 costs
     * 1 tag byte and a 2-byte varint, so 3.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // 0 is a valid cached size for a message with no flags set, which is why -1 marks the
        // uncomputed state.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.hasAppId) {
            size += CodedOutputStream.computeStringSize(1, this.appId);
        }
        if (this.hasAdslotId) {
            size += CodedOutputStream.computeStringSize(2, this.adslotId);
        }
        if (this.hasWidth) {
            size += CodedOutputStream.computeUInt32Size(3, this.width);
        }
        if (this.hasHeight) {
            size += CodedOutputStream.computeUInt32Size(4, this.height);
        }
        if (this.hasGps) {
            size += CodedOutputStream.computeMessageSize(5, this.gps);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the return value is not needed for the output.
        getSerializedSize();
        if (this.hasAppId) {
            output.writeString(1, this.appId);
        }
        if (this.hasAdslotId) {
            output.writeString(2, this.adslotId);
        }
        if (this.hasWidth) {
            output.writeUInt32(3, this.width);
        }
        if (this.hasHeight) {
            output.writeUInt32(4, this.height);
        }
        if (this.hasGps) {
            output.writeMessage(5, this.gps);
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return BaiduAdRequestBuilder.create();
    }

    public final MessageLite.Builder toBuilder() {
        // Copies only the flagged fields into a new builder's message; the GeoPoint object is
        // shared, not copied.
        return BaiduAdRequestBuilder.create().mergeAdRequest(this);
    }
}
