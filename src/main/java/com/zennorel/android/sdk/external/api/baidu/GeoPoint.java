/*
 * Holds a location as a protobuf lite message: a coordinate system, latitude, longitude and a
 * precision value, each with a has-flag that decides whether it is written. GeoPointBuilder fills
 * a fresh instance by parsing or merging. getSerializedSize and writeTo then walk the flagged
 * fields in order 1 to 4, and the size is cached on first use.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public final class GeoPoint extends GeneratedMessageLite {
    /**
     * Shared empty instance with nothing flagged; mergeGeoPoint skips it by identity.
     */
    private static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
    boolean hasCoordSystem;
    boolean hasLatitude;
    boolean hasLongitude;
    boolean hasPrecision;
    double latitude = 0.0;
    double longitude = 0.0;
    int precision = 0;
    private int memoizedSerializedSize = -1;
    /**
     * Has no field initializer, so the constructor and the static block set it to WGS84; a point
     * whose flag is unset still reports WGS84.
     */
    CoordSystem coordSystem;

    static {
        DEFAULT_INSTANCE.coordSystem = CoordSystem.WGS84;
    }

    GeoPoint() {
        this.coordSystem = CoordSystem.WGS84;
    }

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GeoPointBuilder newBuilderFrom(GeoPoint prototype) {
        return GeoPointBuilder.create().mergeGeoPoint(prototype);
    }

    public static GeoPointBuilder newBuilder() {
        return GeoPointBuilder.create();
    }

    public final boolean hasCoordSystem() {
        return this.hasCoordSystem;
    }

    public final CoordSystem getCoordSystem() {
        return this.coordSystem;
    }

    public final boolean hasLatitude() {
        return this.hasLatitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final boolean hasLongitude() {
        return this.hasLongitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * For example, GCJ02 as an enum costs 2 bytes and each double 9 (tag plus 8 fixed bytes).
     * Precision 300 costs 3 (tag plus 2 varint bytes), so a point with all four set is 23 bytes.
     */
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.hasCoordSystem) {
            size += CodedOutputStream.computeEnumSize(1, this.coordSystem.getNumber());
        }
        if (this.hasLatitude) {
            size += CodedOutputStream.computeDoubleSize(2, this.latitude);
        }
        if (this.hasLongitude) {
            size += CodedOutputStream.computeDoubleSize(3, this.longitude);
        }
        if (this.hasPrecision) {
            // Precision is written as an unsigned 32-bit varint, so a negative int takes 5 value
            // bytes.
            size += CodedOutputStream.computeUInt32Size(4, this.precision);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasPrecision() {
        return this.hasPrecision;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final MessageLite.Builder newBuilderForType() {
        return GeoPointBuilder.create();
    }

    public final MessageLite.Builder toBuilder() {
        return GeoPointBuilder.create().mergeGeoPoint(this);
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache ahead of writing; the result is not used here.
        getSerializedSize();
        if (this.hasCoordSystem) {
            output.writeEnum(1, this.coordSystem.getNumber());
        }
        if (this.hasLatitude) {
            output.writeDouble(2, this.latitude);
        }
        if (this.hasLongitude) {
            output.writeDouble(3, this.longitude);
        }
        if (this.hasPrecision) {
            output.writeUInt32(4, this.precision);
        }
    }
}
