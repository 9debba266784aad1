/*
 * Lists the interaction kinds an AdMaterial can carry and maps each to its wire number, 0 to 2,
 * with fromNumber as the reverse lookup.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

public enum InteractionType implements Internal.EnumLite {
    NO_INTERACTION(0, 0),
    SURFING(1, 1),
    DOWNLOAD(2, 2);
    
    private final int number;

    static {
        new InteractionTypeMap();
    }

    private InteractionType(int index, int number) {
        this.number = number;
    }

    /**
     * Any number outside 0 to 2 returns null, which AdMaterialBuilder drops while parsing.
     */
    public static InteractionType fromNumber(int value) {
        switch (value) {
            case 0:
                return NO_INTERACTION;
            case 1:
                return SURFING;
            case 2:
                return DOWNLOAD;
            default:
                return null;
        }
    }

    public final int getNumber() {
        return this.number;
    }
}
