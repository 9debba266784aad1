package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Reply message of the ad request: the ads (field 1, repeated Ad). The list starts as the shared
 * empty list; the builder swaps in its own list on the first add and wraps it unmodifiable on build.
 */
public final class BaiduApiResponse extends GeneratedMessageLite {
    private static final BaiduApiResponse DEFAULT_INSTANCE = new BaiduApiResponse();
    /**
     * The shared immutable empty list. buildChecked tells it apart by identity.
     */
    List<BaiduAdResponse> ads = Collections.emptyList();
    /**
     * -1 means not yet computed; the size is cached after the first call.
     */
    private int memoizedSerializedSize = -1;

    BaiduApiResponse() {
    }

    public static BaiduApiResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BaiduApiResponseBuilder newBuilder() {
        return BaiduApiResponseBuilder.create();
    }

    /**
     * Reads the stream to its end. A reply with no ads parses to an empty list.
     */
    public static BaiduApiResponse parseFrom(InputStream input) throws IOException {
        BaiduApiResponseBuilder builder = newBuilder();
        builder.mergeFrom(input);
        return builder.buildChecked();
    }

    public final List<BaiduAdResponse> getAdsList() {
        return this.ads;
    }

    public final int getAdsCount() {
        return this.ads.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is out of range, which includes any index when
     * there are no ads.
     */
    public final BaiduAdResponse getAds(int index) {
        return this.ads.get(index);
    }

    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (BaiduAdResponse element : this.ads) {
            // Each ad costs one tag byte, plus its length as a varint, plus its body.
            size += CodedOutputStream.computeMessageSize(1, element);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Caches sizes first, including each ad's, so every length prefix matches its body.
        getSerializedSize();
        for (BaiduAdResponse element : this.ads) {
            output.writeMessage(1, element);
        }
    }

    public final MessageLite.Builder newBuilderForType() {
        return BaiduApiResponseBuilder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return BaiduApiResponseBuilder.create().mergeApiResponse(this);
    }
}
