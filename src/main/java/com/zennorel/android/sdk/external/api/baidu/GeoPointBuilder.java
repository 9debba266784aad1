/*
 * Builds GeoPoint messages by parsing the protobuf wire format or merging another GeoPoint into a
 * working instance held in result. Unlike the AdMaterial builder, its setters are public, so
 * callers can also set fields directly before building. build and buildPartial differ only in
 * whether isInitialized is checked first, and that check always passes here. Both hand over result
 * and null it, so each builder yields one message.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class GeoPointBuilder extends GeneratedMessageLite.Builder {
    private GeoPoint result;

    private GeoPointBuilder() {
    }

    private GeoPointBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Tags combine field number and wire type: 8 is field 1 as a varint, 17 is field 2 as
            // fixed 64-bit (2*8+1), 25 is field 3 the same way, 32 is field 4 as a varint, and 0
            // ends input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // Numbers outside 1 to 3, including 0, give null and are dropped, leaving the
                    // coordinate system and its flag unchanged.
                    CoordSystem value = CoordSystem.fromNumber(input.readEnum());
                    if (value != null) {
                        setCoordSystem(value);
                    }
                    continue;
                case 17:
                    setLatitude(input.readDouble());
                    continue;
                case 25:
                    setLongitude(input.readDouble());
                    continue;
                case 32:
                    setPrecision(input.readUInt32());
                    continue;
                default:
                    // Unknown fields are skipped; a false return ends parsing and returns what was
                    // read so far.
                    if (parseUnknownField(input, extensionRegistry, tag)) {
                        continue;
                    }
                    break;
            }
            return this;
        }
    }

    /**
     * The only factory, since the constructor is private; it pairs the builder with an empty
     * GeoPoint.
     */
    static GeoPointBuilder create() {
        GeoPointBuilder builder = new GeoPointBuilder();
        builder.result = new GeoPoint();
        return builder;
    }

    private GeoPointBuilder copy() {
        return create().mergeGeoPoint(this.result);
    }

    public final GeoPoint buildChecked() {
        // When result is null, isInitialized is never reached and buildUnchecked raises the
        // already-built error instead.
        if (this.result == null || isInitialized()) {
            return buildUnchecked();
        }
        throw newUninitializedMessageException(this.result);
    }

    public final GeoPointBuilder setLatitude(double value) {
        this.result.hasLatitude = true;
        this.result.latitude = value;
        return this;
    }

    public final GeoPointBuilder setPrecision(int value) {
        this.result.hasPrecision = true;
        this.result.precision = value;
        return this;
    }

    /**
     * Copies only the fields flagged in other, overwriting this builder's values for those; fields
     * not flagged there stay as they were here.
     */
    public final GeoPointBuilder mergeGeoPoint(GeoPoint other) {
        if (other == GeoPoint.getDefaultInstance()) {
            return this;
        }
        if (other.hasCoordSystem()) {
            setCoordSystem(other.getCoordSystem());
        }
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasPrecision()) {
            setPrecision(other.getPrecision());
        }
        return this;
    }

    public final GeoPointBuilder setCoordSystem(CoordSystem value) {
        if (value != null) {
            this.result.hasCoordSystem = true;
            this.result.coordSystem = value;
            return this;
        }
        throw new NullPointerException();
    }

    public final GeoPoint buildUnchecked() {
        // Handing over and clearing result makes the builder single-use and stops its setters from
        // changing a message already returned.
        if (this.result != null) {
            GeoPoint returnMe = this.result;
            this.result = null;
            return returnMe;
        }
        throw new IllegalStateException("build() has already been called on this Builder.");
    }

    public final GeoPointBuilder setLongitude(double value) {
        this.result.hasLongitude = true;
        this.result.longitude = value;
        return this;
    }

    public final MessageLite build() {
        return buildChecked();
    }

    public final MessageLite buildPartial() {
        return buildUnchecked();
    }

    /**
     * Throws after build because result is null then; otherwise starts over with an empty point.
     */
    public final MessageLite.Builder clear() {
        if (this.result != null) {
            this.result = new GeoPoint();
            return this;
        }
        throw new IllegalStateException("Cannot call clear() after build().");
    }

    public final GeneratedMessageLite.Builder clone() {
        return copy();
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return GeoPoint.getDefaultInstance();
    }

    protected final GeneratedMessageLite internalGetResult() {
        return this.result;
    }

    public final boolean isInitialized() {
        return this.result.isInitialized();
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeGeoPoint((GeoPoint) other);
    }

    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFromStream(input, extensionRegistry);
    }
}
