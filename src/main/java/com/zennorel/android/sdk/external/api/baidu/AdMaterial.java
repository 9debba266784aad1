/*
 * Holds one ad material as a protobuf lite message. It has an ad type, an interaction kind,
 * repeated texts, images, labels and URLs, a description, a single image payload, a landing page
 * and a duration. Each singular field pairs with a has-flag that AdMaterialBuilder sets, and only
 * flagged singular fields and non-empty lists reach the wire. getSerializedSize works out the
 * encoded length once and caches it, and writeTo emits fields in field-number order from 1 to 10.
 * Instances are filled through AdMaterialBuilder, which parses or merges into a fresh AdMaterial
 * and hands it over on build.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AdMaterial extends GeneratedMessageLite {
    /**
     * Shared empty message returned by getDefaultInstanceForType; mergeAdMaterial compares against
     * it by identity to skip merging entirely.
     */
    private static final AdMaterial DEFAULT_INSTANCE = new AdMaterial();
    /**
     * Has-flags record whether a singular field was set, so a value equal to its default, such as
     * duration 0, is still written when its flag is true.
     */
    boolean hasType;
    AdType type;
    boolean hasInteraction;
    InteractionType interaction;
    /**
     * Lists start as the shared empty list; the builder swaps in an ArrayList on the first added
     * element and wraps it read-only on build.
     */
    List<String> texts = Collections.emptyList();
    boolean hasDescription;
    String description = "";
    boolean hasImageData;
    ByteString imageData = ByteString.EMPTY;
    List<ByteString> images = Collections.emptyList();
    List<String> labels = Collections.emptyList();
    List<String> urls = Collections.emptyList();
    boolean hasLandingPage;
    String landingPage = "";
    boolean hasDuration;
    int duration = 0;
    /**
     * -1 marks the size as not yet computed, since any real size is zero or more.
     */
    private int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    AdMaterial() {
        initFields();
    }

    public static AdMaterial getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdMaterialBuilder newBuilderFrom(AdMaterial prototype) {
        return AdMaterialBuilder.create().mergeAdMaterial(prototype);
    }

    public static AdMaterialBuilder newBuilder() {
        return AdMaterialBuilder.create();
    }

    /**
     * type and interaction have no field initializers, so this gives them their zero-numbered enum
     * values instead of null; getType on an unset message returns NO_TYPE.
     */
    private void initFields() {
        this.type = AdType.NO_TYPE;
        this.interaction = InteractionType.NO_INTERACTION;
    }

    /**
     * An index outside 0 to count minus 1 throws from the underlying list; the same holds for
     * getLabel and getUrl.
     */
    public final ByteString getImage(int index) {
        return this.images.get(index);
    }

    public final String getLabel(int index) {
        return this.labels.get(index);
    }

    public final boolean hasType() {
        return this.hasType;
    }

    public final AdType getType() {
        return this.type;
    }

    public final String getUrl(int index) {
        return this.urls.get(index);
    }

    public final boolean hasInteraction() {
        return this.hasInteraction;
    }

    public final InteractionType getInteraction() {
        return this.interaction;
    }

    public final List<String> getTexts() {
        return this.texts;
    }

    public final boolean hasDescription() {
        return this.hasDescription;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean hasImageData() {
        return this.hasImageData;
    }

    public final ByteString getImageData() {
        return this.imageData;
    }

    public final int getUrlCount() {
        return this.urls.size();
    }

    public final boolean hasLandingPage() {
        return this.hasLandingPage;
    }

    public final String getLandingPage() {
        return this.landingPage;
    }

    public final boolean hasDuration() {
        return this.hasDuration;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final int getSerializedSize() {
        // The cached size assumes fields no longer change; builders drop their reference to the
        // message on build, so later setter calls through that builder cannot make it stale.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.hasType) {
            // Enum fields cost a one-byte tag plus the number as a varint, so NO_TYPE with its
            // flag set still adds 2 bytes.
            size += CodedOutputStream.computeEnumSize(1, this.type.getNumber());
        }
        if (this.hasInteraction) {
            size += CodedOutputStream.computeEnumSize(2, this.interaction.getNumber());
        }
        int dataSize = 0;
        for (String element : this.texts) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(element);
        }
        // Every field number here is 15 or less, so each tag is one byte and a repeated list adds
        // one byte per element. For texts ["ab"], the data is 1 length byte plus 2 UTF-8 bytes, 3
        // bytes, and the tag makes 4.
        size += dataSize + (this.texts.size() * 1);
        if (this.hasDescription) {
            size += CodedOutputStream.computeStringSize(4, this.description);
        }
        if (this.hasImageData) {
            size += CodedOutputStream.computeBytesSize(5, this.imageData);
        }
        dataSize = 0;
        for (ByteString element : this.images) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(element);
        }
        size += dataSize + (this.images.size() * 1);
        dataSize = 0;
        for (String element : this.labels) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(element);
        }
        size += dataSize + (this.labels.size() * 1);
        dataSize = 0;
        for (String element : this.urls) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(element);
        }
        size += dataSize + (this.urls.size() * 1);
        if (this.hasLandingPage) {
            size += CodedOutputStream.computeStringSize(9, this.landingPage);
        }
        if (this.hasDuration) {
            // Duration is encoded as an unsigned 32-bit varint, so a negative int counts as 5
            // value bytes.
            size += CodedOutputStream.computeUInt32Size(10, this.duration);
        }
        this.memoizedSize = size;
        return size;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return AdMaterialBuilder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return AdMaterialBuilder.create().mergeAdMaterial(this);
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        if (this.hasType) {
            output.writeEnum(1, this.type.getNumber());
        }
        if (this.hasInteraction) {
            output.writeEnum(2, this.interaction.getNumber());
        }
        for (String element : this.texts) {
            output.writeString(3, element);
        }
        if (this.hasDescription) {
            output.writeString(4, this.description);
        }
        if (this.hasImageData) {
            output.writeBytes(5, this.imageData);
        }
        for (ByteString element : this.images) {
            output.writeBytes(6, element);
        }
        for (String element : this.labels) {
            output.writeString(7, element);
        }
        for (String element : this.urls) {
            output.writeString(8, element);
        }
        if (this.hasLandingPage) {
            output.writeString(9, this.landingPage);
        }
        if (this.hasDuration) {
            output.writeUInt32(10, this.duration);
        }
    }
}
