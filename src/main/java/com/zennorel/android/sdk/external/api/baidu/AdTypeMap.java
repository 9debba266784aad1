/*
 * Lets protobuf look up AdType constants by wire number through AdType.fromNumber, so unknown
 * numbers yield null.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

final class AdTypeMap implements Internal.EnumLiteMap {
    AdTypeMap() {
    }

    public final Internal.EnumLite findValueByNumber(int number) {
        return AdType.fromNumber(number);
    }
}
