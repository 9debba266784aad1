package com.zennorel.android.sdk.utils.settings;

/**
 * Defaults of the SDK's HTTP tasks: requests go out as given (no progress dialog), and a dialog,
 * when one is shown, can be cancelled and then cancels its request.
 */
public final class SdkSettings {

    /**
     * These match what init() gives with no properties set, so reading before init gives the same
     * values.
     */
    private static boolean useSecure = true;
    private static boolean showProgress = false;
    private static boolean cancelable = true;
    private static boolean cancelListenerEnabled = true;

    private SdkSettings() {
    }

    /** Settings may be given as system properties zennorel.sdk.http.{secure,progress}. */
    public static void init() {
        // Only secure and progress are read. A missing property keeps the default, and any text
        // but "true" (in any case) gives false. The cancel settings stay fixed.
        useSecure = Boolean.parseBoolean(System.getProperty("zennorel.sdk.http.secure", "true"));
        showProgress = Boolean.parseBoolean(System.getProperty("zennorel.sdk.http.progress", "false"));
    }

    public static boolean isUseSecure() {
        return useSecure;
    }

    public static boolean isShowProgress() {
        return showProgress;
    }

    public static boolean isCancelable() {
        return cancelable;
    }

    public static boolean isCancelListenerEnabled() {
        return cancelListenerEnabled;
    }
}
