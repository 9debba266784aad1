/*
 * Holds process-wide static state: a fixed version code, a ResultBean cache map, and the IP that
 * ClothResultListener copies from each result.
 */
package com.zennorel.android.sdk.state;

import com.zennorel.android.sdk.external.beans.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储SDK全局变量的类
 */
public final class SdkGlobals {

    public static int getVersionCode() {
        return 111;
    }

    public static Map<String, ResultBean> resultCache = new HashMap<String, ResultBean>();

    public static String ip = "";
}
