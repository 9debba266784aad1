package com.zennorel.android.sdk.external.core.config;

public final class ApiUrls {

    private static String testBaseUrl = "https://test.adservice.example/";
    private static String baseUrl = "https://adservice.example/";

    private static String v1Path = "ad/ssp/1.0/";
    private static String v2Path = "ad/ssp/2.0/";

    public static String getInitUrl() {
        return baseUrl + v2Path + "init";
    }

    public static String getAdRequestUrl() {
        return baseUrl + v2Path + "adRequest";
    }

    public static String getAdRequestFallbackUrl() {
        return baseUrl + v2Path + "adRequest";
    }

    /**
     * Reports go through the 1.0 path, while init and ad requests use 2.0.
     */
    public static String getReportUrl() {
        return baseUrl + v1Path + "report";
    }
}
