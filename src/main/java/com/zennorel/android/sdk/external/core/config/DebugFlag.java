/*
 * Holds one process-wide Boolean switch, false by default, read and written through static
 * accessors.
 */
package com.zennorel.android.sdk.external.core.config;

public final class DebugFlag {

    private static Boolean enabled = false;

    public static Boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(Boolean enabled) {
        DebugFlag.enabled = enabled;
    }
}
