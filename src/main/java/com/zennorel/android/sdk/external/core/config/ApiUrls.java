package com.zennorel.android.sdk.external.core.config;

public final class ApiUrls {

    private static String testBaseUrl = "https://test.adservice.example/";
    private static String baseUrl = "https://adservice.example/";

    private static String v1Path = "ad/ssp/1.0/";
    private static String v2Path = "ad/ssp/2.0/";

    /** Setting: the system property zennorel.ad.baseUrl points the SDK at another ad server. */
    private static String base() {
        return System.getProperty("zennorel.ad.baseUrl", baseUrl);
    }

    public static String getInitUrl() {
        return base() + v2Path + "init";
    }

    public static String getAdRequestUrl() {
        return base() + v2Path + "adRequest";
    }

    public static String getAdRequestFallbackUrl() {
        return base() + v2Path + "adRequest";
    }

    /**
     * The mediation config (provider list) the service fetches; the setting zennorel.ad.configUrl
     * names it, by default under the ad server.
     */
    public static String getConfigUrl() {
        return System.getProperty("zennorel.ad.configUrl", base() + "ad/config");
    }

    /**
     * Reports go through the 1.0 path, while init and ad requests use 2.0.
     */
    public static String getReportUrl() {
        return base() + v1Path + "report";
    }
}
