/*
 * Holds one decoded ad response message with four optional fields: title (field 1), payload bytes
 * (field 2), an AdMaterial meta (field 3) and tag (field 4). Each field has a has-flag that
 * BaiduAdResponseBuilder sets together with the value, writing the package-private fields
 * directly. writeTo and getSerializedSize emit only fields whose flag is true, in field-number
 * order. A shared default instance stands for the empty message.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * 聚屏广告返回类
 */
public final class BaiduAdResponse extends GeneratedMessageLite {
    /**
     * The has-flag, not the value, decides whether a field is written or merged, so a default
     * value such as the empty string is not sent while its flag is false.
     */
    boolean hasTitle;
    String title = "";
    boolean hasPayload;
    ByteString payload = ByteString.EMPTY;
    /**
     * 广告物料信息
     */
    boolean hasMeta;
    AdMaterial meta;
    boolean hasTag;
    String tag = "";

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Built through the no-init constructor, so its meta stays null until the static block below
     * assigns the AdMaterial default; the field must come before the block for that order to hold.
     */
    private static final BaiduAdResponse defaultInstance = new BaiduAdResponse(true);

    static {
        defaultInstance.meta = AdMaterial.getDefaultInstance();
    }

    public static BaiduAdResponse getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Ordinary instances start with the AdMaterial default as meta, so getMeta does not return
     * null on a fresh message.
     */
    BaiduAdResponse() {
        meta = AdMaterial.getDefaultInstance();
    }

    private BaiduAdResponse(boolean noInit) {
    }

    public final boolean hasTitle() {
        return hasTitle;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean hasPayload() {
        return hasPayload;
    }

    public final ByteString getPayload() {
        return payload;
    }

    public final boolean hasMeta() {
        return hasMeta;
    }

    public final AdMaterial getMeta() {
        return meta;
    }

    public final boolean hasTag() {
        return hasTag;
    }

    public final String getTag() {
        return tag;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before any field is written; the returned value itself is
        // not used here.
        getSerializedSize();
        if (hasTitle) {
            output.writeString(1, title);
        }
        if (hasPayload) {
            output.writeBytes(2, payload);
        }
        if (hasMeta) {
            output.writeMessage(3, meta);
        }
        if (hasTag) {
            output.writeString(4, tag);
        }
    }

    /**
     * -1 means not yet computed; once a size is stored, every later call returns it without
     * recounting.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Example: with only title "ab" present, computeStringSize gives 1 tag byte + 1 length
        // byte + 2 content bytes = 4.
        size = 0;
        if (hasTitle) {
            size += CodedOutputStream.computeStringSize(1, title);
        }
        if (hasPayload) {
            size += CodedOutputStream.computeBytesSize(2, payload);
        }
        if (hasMeta) {
            size += CodedOutputStream.computeMessageSize(3, meta);
        }
        if (hasTag) {
            size += CodedOutputStream.computeStringSize(4, tag);
        }
        memoizedSerializedSize = size;
        return size;
    }


    @Override
    public final MessageLite.Builder newBuilderForType() {
        return BaiduAdResponseBuilder.newBuilder();
    }

    public static BaiduAdResponseBuilder newBuilder() {
        return BaiduAdResponseBuilder.newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        // Copies every present field into a new builder with its own result object, so edits on
        // that builder leave this instance's fields as they are.
        return BaiduAdResponseBuilder.newBuilder().mergeFromAd(this);
    }
}
