/*
 * Lists the types an AdMaterial can carry and maps each to its wire number, 0 to 3, with
 * fromNumber doing the reverse lookup.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

public enum AdType implements Internal.EnumLite {
    NO_TYPE(0, 0),
    TEXT(1, 1),
    IMAGE(2, 2),
    TEXT_ICON(3, 3);
    
    private final int number;

    static {
        new AdTypeMap();
    }

    private AdType(int index, int number) {
        this.number = number;
    }

    /**
     * Any number outside 0 to 3 returns null, which AdMaterialBuilder drops while parsing.
     */
    public static AdType fromNumber(int value) {
        switch (value) {
            case 0:
                return NO_TYPE;
            case 1:
                return TEXT;
            case 2:
                return IMAGE;
            case 3:
                return TEXT_ICON;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
