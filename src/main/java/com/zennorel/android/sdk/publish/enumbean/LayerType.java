package com.zennorel.android.sdk.publish.enumbean;

/**
 * Ad form; getType() is the number sent to the servers and the key of the service's requests.
 */
public enum LayerType {

    /**
     * The numbers are 1, 2 and 6, not ordinals; the service also uses them as map keys.
     */
    TYPE_SCLOTH(1), TYPE_BCLOTH(2), TYPE_SPLASH(6);

    private final int type;

    LayerType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
