/*
 * Builds BaiduAdRequest messages either from setters or by parsing the wire format. Each setter
 * stores the value and sets the matching has-flag on the single message held in result, and
 * mergeFromStream reads tags until the input ends and sends each known field through those same
 * setters. buildChecked hands out that very object and nulls result, so a later setter, clear,
 * clone or isInitialized call on the builder fails. Merging from another message copies only the
 * fields that message has flagged.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Mutates one BaiduAdRequest in place and hands out that same object on build, after which the
 * builder cannot be used again.
 */
public final class BaiduAdRequestBuilder extends GeneratedMessageLite.Builder {
    /**
     * Null after buildChecked; setters then throw NullPointerException and clear throws
     * IllegalStateException.
     */
    private BaiduAdRequest result;

    private BaiduAdRequestBuilder() {
    }

    /**
     * The private constructor leaves result null, so create fills it before the builder is handed
     * out.
     */
    static BaiduAdRequestBuilder create() {
        BaiduAdRequestBuilder builder = new BaiduAdRequestBuilder();
        builder.result = new BaiduAdRequest();
        return builder;
    }

    /**
     * Tags 10 and 18 are strings (fields 1, 2), 24 and 32 varints (fields 3, 4), 42 the location
     * message (field 5). Tag 0 ends the input.
     */
    private BaiduAdRequestBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Each tag is the field number shifted left by 3 plus the wire type: field 1
        // length-delimited is 1 << 3 | 2 = 10, field 3 varint is 3 << 3 | 0 = 24.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is exhausted, which ends the message.
                case 0:
                    return this;
                case 10:
                    setAppId(input.readString());
                    break;
                case 18:
                    setAdslotId(input.readString());
                    break;
                case 24:
                    setWidth(input.readUInt32());
                    break;
                case 32:
                    setHeight(input.readUInt32());
                    break;
                case 42: {
                    // If field 5 occurs more than once, the new occurrence is merged over the
                    // earlier location rather than replacing it.
                    GeoPointBuilder subBuilder = GeoPoint.newBuilder();
                    if (this.result.hasGps()) {
                        subBuilder.mergeGeoPoint(this.result.getGps());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setGps(subBuilder.buildChecked());
                    break;
                }
                default:
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final BaiduAdRequestBuilder setAppId(String value) {
        // Null is rejected before the flag is touched, so hasAppId is never true for an absent
        // value.
        if (value == null) {
            throw new NullPointerException();
        }
        this.result.hasAppId = true;
        this.result.appId = value;
        return this;
    }

    public final BaiduAdRequestBuilder setAdslotId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.result.hasAdslotId = true;
        this.result.adslotId = value;
        return this;
    }

    /**
     * No range check: readUInt32 returns the unsigned 32-bit value in an int, so values above
     * Integer.MAX_VALUE appear negative here and writeUInt32 writes them back unchanged.
     */
    public final BaiduAdRequestBuilder setWidth(int value) {
        this.result.hasWidth = true;
        this.result.width = value;
        return this;
    }

    public final BaiduAdRequestBuilder setHeight(int value) {
        this.result.hasHeight = true;
        this.result.height = value;
        return this;
    }

    public final BaiduAdRequestBuilder setGps(GeoPoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.result.hasGps = true;
        this.result.gps = value;
        return this;
    }

    public final BaiduAdRequestBuilder mergeAdRequest(BaiduAdRequest other) {
        // Any other message contributes only its flagged fields, so a field unset there never
        // clears a field already set here.
        if (other == BaiduAdRequest.getDefaultInstance()) {
            return this;
        }
        if (other.hasAppId()) {
            setAppId(other.getAppId());
        }
        if (other.hasAdslotId()) {
            setAdslotId(other.getAdslotId());
        }
        if (other.hasWidth()) {
            setWidth(other.getWidth());
        }
        if (other.hasHeight()) {
            setHeight(other.getHeight());
        }
        if (other.hasGps()) {
            // The whole GeoPoint is replaced here, unlike the stream path at tag 42, which merges
            // into the existing one.
            setGps(other.getGps());
        }
        return this;
    }

    public final BaiduAdRequest buildChecked() {
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // The builder's own message is returned, not a copy; nulling result stops the builder from
        // changing it afterwards.
        BaiduAdRequest returnMe = this.result;
        this.result = null;
        return returnMe;
    }

    public final MessageLite build() {
        return buildChecked();
    }

    public final MessageLite buildPartial() {
        // Same as build, since isInitialized always holds.
        return buildChecked();
    }

    public final MessageLite.Builder clear() {
        if (this.result == null) {
            throw new IllegalStateException("Cannot call clear() after build().");
        }
        // A message already returned by buildChecked is not affected by this reset.
        this.result = new BaiduAdRequest();
        return this;
    }

    public final GeneratedMessageLite.Builder clone() {
        // Copies the flagged fields into a new builder; called after build, mergeAdRequest
        // receives null and throws NullPointerException.
        return create().mergeAdRequest(this.result);
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return BaiduAdRequest.getDefaultInstance();
    }

    protected final GeneratedMessageLite internalGetResult() {
        return this.result;
    }

    public final boolean isInitialized() {
        // Delegates to result, so it throws NullPointerException after build.
        return this.result.isInitialized();
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeAdRequest((BaiduAdRequest) other);
    }

    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }
}
