/*
 * Names the coordinate systems a GeoPoint can use, with wire numbers 1 to 3 rather than 0 to 2.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

public enum CoordSystem implements Internal.EnumLite {
    WGS84(0, 1),
    GCJ02(1, 2),
    BD09(2, 3);
    
    private final int number;

    static {
        new CoordSystemMap();
    }

    private CoordSystem(int index, int number) {
        this.number = number;
    }

    /**
     * 0 is not a valid number here and returns null, so GeoPointBuilder ignores it and the point
     * keeps its previous system, WGS84 on a fresh point.
     */
    public static CoordSystem fromNumber(int value) {
        switch (value) {
            case 1:
                return WGS84;
            case 2:
                return GCJ02;
            case 3:
                return BD09;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
