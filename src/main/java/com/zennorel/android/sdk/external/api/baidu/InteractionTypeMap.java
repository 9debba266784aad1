/*
 * Gives protobuf a by-number lookup for InteractionType that delegates to
 * InteractionType.fromNumber, so unknown numbers return null.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

final class InteractionTypeMap implements Internal.EnumLiteMap {
    InteractionTypeMap() {
    }

    public final Internal.EnumLite findValueByNumber(int number) {
        return InteractionType.fromNumber(number);
    }
}
