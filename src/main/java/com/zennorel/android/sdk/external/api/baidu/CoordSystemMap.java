/*
 * Resolves CoordSystem constants by wire number for protobuf through CoordSystem.fromNumber;
 * numbers outside 1 to 3 give null.
 */
package com.zennorel.android.sdk.external.api.baidu;

import com.google.protobuf.Internal;

final class CoordSystemMap implements Internal.EnumLiteMap {
    CoordSystemMap() {
    }

    public final Internal.EnumLite findValueByNumber(int number) {
        return CoordSystem.fromNumber(number);
    }
}
