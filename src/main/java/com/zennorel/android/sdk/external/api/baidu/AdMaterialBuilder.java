/*
 * Builds AdMaterial messages by reading the protobuf wire format or by merging another AdMaterial
 * into a working instance held in result. create makes a fresh instance, and mergeFromStream and
 * mergeAdMaterial fill it. buildChecked then hands it out with its lists made read-only and drops
 * it, so each builder yields one message. Afterwards buildChecked and clear throw
 * IllegalStateException. Setters are private, so outside code changes a message only by parsing or
 * merging.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class AdMaterialBuilder extends GeneratedMessageLite.Builder {
    /**
     * Working message; null once buildChecked has returned it.
     */
    private AdMaterial result;

    private AdMaterialBuilder() {
    }

    /**
     * Each setter raises the has-flag along with the value, so writeTo and mergeAdMaterial treat
     * the field as present even when it equals its default.
     */
    private AdMaterialBuilder setDuration(int value) {
        this.result.hasDuration = true;
        this.result.duration = value;
        return this;
    }

    /**
     * A null value throws NullPointerException before any flag changes, so a failed call leaves
     * the message as it was.
     */
    private AdMaterialBuilder setType(AdType value) {
        if (value != null) {
            this.result.hasType = true;
            this.result.type = value;
            return this;
        }
        throw new NullPointerException();
    }

    private AdMaterialBuilder setInteraction(InteractionType value) {
        if (value != null) {
            this.result.hasInteraction = true;
            this.result.interaction = value;
            return this;
        }
        throw new NullPointerException();
    }

    private AdMaterialBuilder setImageData(ByteString value) {
        if (value != null) {
            this.result.hasImageData = true;
            this.result.imageData = value;
            return this;
        }
        throw new NullPointerException();
    }

    private AdMaterialBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as number times 8 plus type. 8 is
            // field 1 as a varint, 26 is field 3 length-delimited (3*8+2), 80 is field 10 as a
            // varint, and a tag of 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Numbers unknown to AdType give null and are read and dropped; a value of 7,
                    // for example, is consumed but leaves any earlier type and flag as they were.
                    AdType type = AdType.fromNumber(input.readEnum());
                    if (type != null) {
                        setType(type);
                    }
                    continue;
                case 16:
                    InteractionType interaction = InteractionType.fromNumber(input.readEnum());
                    if (interaction != null) {
                        setInteraction(interaction);
                    }
                    continue;
                case 26:
                    String text = input.readString();
                    if (text != null) {
                        // The list may still be the shared immutable empty list, which rejects
                        // adds, so an ArrayList replaces it on the first element. Later elements
                        // append in wire order; images, labels and urls follow the same pattern.
                        if (this.result.texts.isEmpty()) {
                            this.result.texts = new ArrayList<>();
                        }
                        this.result.texts.add(text);
                        continue;
                    }
                    throw new NullPointerException();
                case 34:
                    // A singular field seen more than once keeps the last value read.
                    setDescription(input.readString());
                    continue;
                case 42:
                    setImageData(input.readBytes());
                    continue;
                case 50:
                    ByteString image = input.readBytes();
                    if (image != null) {
                        if (this.result.images.isEmpty()) {
                            this.result.images = new ArrayList<>();
                        }
                        this.result.images.add(image);
                        continue;
                    }
                    throw new NullPointerException();
                case 58:
                    String label = input.readString();
                    if (label != null) {
                        if (this.result.labels.isEmpty()) {
                            this.result.labels = new ArrayList<>();
                        }
                        this.result.labels.add(label);
                        continue;
                    }
                    throw new NullPointerException();
                case 66:
                    String url = input.readString();
                    if (url != null) {
                        if (this.result.urls.isEmpty()) {
                            this.result.urls = new ArrayList<>();
                        }
                        this.result.urls.add(url);
                        continue;
                    }
                    throw new NullPointerException();
                case 74:
                    setLandingPage(input.readString());
                    continue;
                case 80:
                    setDuration(input.readUInt32());
                    continue;
                default:
                    // The base class skips fields with unknown tags; when it returns false,
                    // parsing stops and the builder is returned as filled so far.
                    if (parseUnknownField(input, extensionRegistry, tag)) {
                        continue;
                    }
                    break;
            }
            return this;
        }
    }

    private AdMaterialBuilder setDescription(String value) {
        if (value != null) {
            this.result.hasDescription = true;
            this.result.description = value;
            return this;
        }
        throw new NullPointerException();
    }

    private AdMaterialBuilder setLandingPage(String value) {
        if (value != null) {
            this.result.hasLandingPage = true;
            this.result.landingPage = value;
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * The only way to get a builder, since the constructor is private; it pairs the builder with a
     * new, empty message.
     */
    static AdMaterialBuilder create() {
        AdMaterialBuilder builder = new AdMaterialBuilder();
        builder.result = new AdMaterial();
        return builder;
    }

    /**
     * Merges the working message into a fresh builder, so the copy and the original can be changed
     * independently afterwards.
     */
    private AdMaterialBuilder copy() {
        return create().mergeAdMaterial(this.result);
    }

    public final AdMaterial buildChecked() {
        if (this.result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        // Collections.emptyList returns one shared instance, so this identity check skips lists
        // never touched; touched lists are wrapped read-only so the built message cannot be
        // altered through them.
        if (this.result.texts != Collections.<String>emptyList()) {
            this.result.texts = Collections.unmodifiableList(this.result.texts);
        }
        if (this.result.images != Collections.<ByteString>emptyList()) {
            this.result.images = Collections.unmodifiableList(this.result.images);
        }
        if (this.result.labels != Collections.<String>emptyList()) {
            this.result.labels = Collections.unmodifiableList(this.result.labels);
        }
        if (this.result.urls != Collections.<String>emptyList()) {
            this.result.urls = Collections.unmodifiableList(this.result.urls);
        }
        AdMaterial returnMe = this.result;
        // Clearing result makes the builder single-use and keeps its setters from reaching a
        // message already handed out.
        this.result = null;
        return returnMe;
    }

    /**
     * Singular fields in other override this builder's values only where other has them flagged,
     * while lists are appended: texts [a] merged with other texts [b, c] gives [a, b, c].
     */
    public final AdMaterialBuilder mergeAdMaterial(AdMaterial other) {
        if (other == AdMaterial.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasInteraction()) {
            setInteraction(other.getInteraction());
        }
        if (!other.texts.isEmpty()) {
            if (this.result.texts.isEmpty()) {
                this.result.texts = new ArrayList<>();
            }
            this.result.texts.addAll(other.texts);
        }
        if (other.hasDescription()) {
            setDescription(other.getDescription());
        }
        if (other.hasImageData()) {
            setImageData(other.getImageData());
        }
        if (!other.images.isEmpty()) {
            if (this.result.images.isEmpty()) {
                this.result.images = new ArrayList<>();
            }
            this.result.images.addAll(other.images);
        }
        if (!other.labels.isEmpty()) {
            if (this.result.labels.isEmpty()) {
                this.result.labels = new ArrayList<>();
            }
            this.result.labels.addAll(other.labels);
        }
        if (!other.urls.isEmpty()) {
            if (this.result.urls.isEmpty()) {
                this.result.urls = new ArrayList<>();
            }
            this.result.urls.addAll(other.urls);
        }
        if (other.hasLandingPage()) {
            setLandingPage(other.getLandingPage());
        }
        if (!other.hasDuration()) {
            return this;
        }
        setDuration(other.getDuration());
        return this;
    }

    public final MessageLite build() {
        // isInitialized is always true here, so build acts as buildChecked, which also raises the
        // already-built error when result is null.
        if (this.result == null || isInitialized()) {
            return buildChecked();
        }
        throw newUninitializedMessageException(this.result);
    }

    public final MessageLite buildPartial() {
        return buildChecked();
    }

    /**
     * Replaces the working message with an empty one, discarding every set field and list element.
     */
    public final MessageLite.Builder clear() {
        if (this.result != null) {
            this.result = new AdMaterial();
            return this;
        }
        throw new IllegalStateException("Cannot call clear() after build().");
    }

    public final GeneratedMessageLite.Builder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return AdMaterial.getDefaultInstance();
    }

    protected final GeneratedMessageLite internalGetResult() {
        return this.result;
    }

    public final boolean isInitialized() {
        return this.result.isInitialized();
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // Throws ClassCastException if other is not an AdMaterial.
        return mergeAdMaterial((AdMaterial) other);
    }

    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }
}
