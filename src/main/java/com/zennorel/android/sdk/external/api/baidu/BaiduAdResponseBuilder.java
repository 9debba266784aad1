/*
 * Builds BaiduAdResponse instances, either by merging another response or by parsing protobuf wire
 * data. The builder owns one mutable result, which newBuilder creates and which the private
 * setters, mergeFromAd and parseFields fill. build and buildPartial hand that result out and set
 * it to null, so a later build or clear on the same builder throws. Scalar fields follow
 * last-writer-wins, while meta is merged with any meta already present.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * 聚屏广告返回类Builder
 */
public final class BaiduAdResponseBuilder extends GeneratedMessageLite.Builder {
    private BaiduAdResponseBuilder() {
    }

    /**
     * Null once buildResult has run; this is how a finished builder is detected.
     */
    private BaiduAdResponse result;

    /**
     * Hands over the result itself without copying and drops the builder's reference, so a second
     * call throws IllegalStateException.
     */
    public final BaiduAdResponse buildResult() {
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        BaiduAdResponse returnMe = this.result;
        this.result = null;
        return returnMe;
    }

    public final BaiduAdResponseBuilder mergeFromAd(BaiduAdResponse other) {
        // Merging the shared default instance adds nothing, so the method returns at once.
        if (other == BaiduAdResponse.getDefaultInstance()) {
            return this;
        }
        if (other.hasTitle()) {
            setTitle(other.getTitle());
        }
        if (other.hasPayload()) {
            setPayload(other.getPayload());
        }
        if (other.hasMeta()) {
            AdMaterial value = other.getMeta();
            // An existing non-default meta is combined with the incoming one through an AdMaterial
            // builder. Otherwise the incoming meta replaces it by reference.
            if (result.hasMeta() && result.meta != AdMaterial.getDefaultInstance()) {
                result.meta =
                        AdMaterial.newBuilderFrom(result.meta)
                                .mergeAdMaterial(value)
                                .buildChecked();
            } else {
                result.meta = value;
            }
            result.hasMeta = true;
        }
        if (other.hasTag()) {
            setTag(other.getTag());
        }
        return this;
    }

    @Override
    public final MessageLite.Builder clear() {
        // Only a builder that has not been built can be cleared; it gets a brand-new empty
        // response instead of a reset of the old one.
        if (result == null) {
            throw new IllegalStateException("Cannot call clear() after build().");
        }
        result = new BaiduAdResponse();
        return this;
    }

    private BaiduAdResponseBuilder copyBuilder() {
        // The clone gets its own result object, and present fields are copied into it through a
        // merge.
        return newBuilder().mergeFromAd(result);
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return BaiduAdResponse.getDefaultInstance();
    }

    @Override
    public final MessageLite build() {
        // isInitialized is always true for this message, so build normally reduces to buildResult.
        // When result is null, the check is skipped and buildResult throws.
        if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return buildResult();
    }

    @Override
    protected final GeneratedMessageLite internalGetResult() {
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return result.isInitialized();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildResult();
    }

    private BaiduAdResponseBuilder parseFields(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry) throws IOException {
        // Reads tag after tag until end of input (tag 0) or until parseUnknownField returns false,
        // which ends this message.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields with numbers not handled here are skipped by parseUnknownField.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is the field number shifted left by 3, plus wire type 2
                // (length-delimited): 10 = 1<<3|2 for title, 18 for payload, 26 for meta, 34 for
                // tag.
                case 10: {
                    // When a field occurs more than once, each occurrence overwrites the previous
                    // one, so the last title read wins.
                    setTitle(input.readString());
                    break;
                }
                case 18: {
                    setPayload(input.readBytes());
                    break;
                }
                case 26: {
                    // An existing meta is merged with the incoming bytes, so a meta split across
                    // several occurrences is combined instead of replaced.
                    AdMaterialBuilder subBuilder = AdMaterial.newBuilder();
                    if (result.hasMeta()) {
                        subBuilder.mergeAdMaterial(result.getMeta());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    AdMaterial meta = subBuilder.buildChecked();
                    if (meta == null) {
                        throw new NullPointerException();
                    }
                    result.hasMeta = true;
                    result.meta = meta;
                    break;
                }
                case 34: {
                    setTag(input.readString());
                    break;
                }
            }
        }
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFromAd((BaiduAdResponse) other);
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
                                                       ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFields(input, extensionRegistry);
    }

    private BaiduAdResponseBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        result.hasTitle = true;
        result.title = value;
        return this;
    }

    private BaiduAdResponseBuilder setPayload(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        result.hasPayload = true;
        result.payload = value;
        return this;
    }

    private BaiduAdResponseBuilder setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        result.hasTag = true;
        result.tag = value;
        return this;
    }

    /**
     * The constructor is private, so every builder comes from here and starts with a non-null,
     * empty result.
     */
    static BaiduAdResponseBuilder newBuilder() {
        BaiduAdResponseBuilder builder = new BaiduAdResponseBuilder();
        builder.result = new BaiduAdResponse();
        return builder;
    }
}
