/*
 * Parses the reply to a baidu ad request into a BaiduApiResponse. Each field-1 record is parsed by
 * its own BaiduAdResponseBuilder and appended to the ads list in stream order. The list stays the
 * shared empty list until the first ad arrives, then becomes an ArrayList owned by the message;
 * buildChecked wraps it unmodifiable, hands out the message and nulls result so the builder cannot
 * change it again. Unknown fields are skipped, and a reply with no ads builds a message whose
 * count is 0.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills one BaiduApiResponse from the stream and hands out that same object on build, after which
 * the builder cannot be used again.
 */
public final class BaiduApiResponseBuilder extends GeneratedMessageLite.Builder {
    /**
     * Null after buildChecked; every method that touches result afterwards throws.
     */
    private BaiduApiResponse result;

    private BaiduApiResponseBuilder() {
    }

    static BaiduApiResponseBuilder create() {
        BaiduApiResponseBuilder builder = new BaiduApiResponseBuilder();
        builder.result = new BaiduApiResponse();
        return builder;
    }

    /**
     * Tag 10 is field 1, length-delimited: one Ad per occurrence, appended in stream order.
     */
    private BaiduApiResponseBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Tag 10 is field 1 (1 << 3) with wire type 2, length-delimited.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A fresh sub-builder per ad, so each occurrence becomes a separate object;
                    // buildResult finishes it before it is stored.
                    BaiduAdResponseBuilder subBuilder = BaiduAdResponse.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addAds(subBuilder.buildResult());
                    break;
                }
                default:
                    // Any tag other than 10 is skipped; false from parseUnknownField ends this
                    // message.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    private BaiduApiResponseBuilder addAds(BaiduAdResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The first add swaps the immutable shared empty list for a new ArrayList; for example,
        // adding three ads creates the list once and then appends twice more.
        if (this.result.ads.isEmpty()) {
            this.result.ads = new ArrayList<BaiduAdResponse>();
        }
        this.result.ads.add(value);
        return this;
    }

    /**
     * Appends the other message's ads after any already present; the shared default instance is
     * skipped by identity.
     */
    public final BaiduApiResponseBuilder mergeApiResponse(BaiduApiResponse other) {
        if (other == BaiduApiResponse.getDefaultInstance()) {
            return this;
        }
        for (BaiduAdResponse ad : other.ads) {
            addAds(ad);
        }
        return this;
    }

    public final BaiduApiResponse buildChecked() {
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Only a list created by addAds is wrapped; Collections.emptyList() is a single shared
        // immutable object, so the identity check leaves it as is.
        if (this.result.ads != Collections.<BaiduAdResponse>emptyList()) {
            this.result.ads = Collections.unmodifiableList(this.result.ads);
        }
        BaiduApiResponse returnMe = this.result;
        this.result = null;
        return returnMe;
    }

    public final MessageLite build() {
        return buildChecked();
    }

    public final MessageLite buildPartial() {
        return buildChecked();
    }

    public final MessageLite.Builder clear() {
        if (this.result == null) {
            throw new IllegalStateException("Cannot call clear() after build().");
        }
        // The fresh message starts with the empty list again, so the next add creates a new
        // ArrayList.
        this.result = new BaiduApiResponse();
        return this;
    }

    public final GeneratedMessageLite.Builder clone() {
        // The new builder gets its own list, but the ad objects are shared; called after build, it
        // throws NullPointerException.
        return create().mergeApiResponse(this.result);
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return BaiduApiResponse.getDefaultInstance();
    }

    protected final GeneratedMessageLite internalGetResult() {
        return this.result;
    }

    public final boolean isInitialized() {
        return this.result.isInitialized();
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeApiResponse((BaiduApiResponse) other);
    }

    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }
}
