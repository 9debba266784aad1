/*
 * Sends each API call as a form POST through OkHttpUtils with signed headers, and keeps a disk
 * cache of the raw reply text keyed by path plus parameters. request builds the URL and headers,
 * then hands over a WrapCallback. That wrapper stores each reply before passing it to the caller's
 * parseResponse. On failure it reads the cached text and, if any exists, parses it with the
 * matching callback type and reports it as a success. The single shared instance is built lazily
 * from the application context, and setDeviceToken affects the headers of every later request.
 */
package com.valsato.app.net;

import android.content.Context;
import android.text.TextUtils;

import com.valsato.app.R;
import com.valsato.app.base.BaseApplication;
import com.valsato.app.util.ResourceUtil;
import com.rwz.basemode.cache.CacheUtil;
import com.rwz.basemode.util.AndroidUtils;
import com.rwz.basemode.util.LogUtil;
import com.rwz.basemode.util.output.L;
import com.rwz.basemode.util.safety.Encryption;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class ServiceUtil {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static volatile ServiceUtil instance = null;
    private static final Object LOCK = new Object();
    private Context context;
    private String deviceToken;
    private String deviceId = "";
    private CacheUtil cacheUtil;

    private ServiceUtil() {
    }

    private ServiceUtil(Context context) {
        this.context = context;
        // A disk cache in a directory named after the app-name string resource; every reply cached
        // by WrapCallback lands here.
        cacheUtil = new CacheUtil.Builder(context).openDiskCache().setCacheDirName(ResourceUtil.getString(R.string.app_name)).build();
    }

    /**
     * The outer null test avoids locking once the instance exists; the inner test stops two
     * threads that both passed the outer test from building two instances.
     */
    public static ServiceUtil getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ServiceUtil(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty token means buildHeaders leaves out the deviceToken header.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void request(String url, Map<String, String> paramMap, BaseCallBack callback) {
        // The base address comes from the system property valsato.content.base when it is set,
        // otherwise from the default. url is appended directly, with no separator added.
        String fullUrl = System.getProperty("valsato.content.base", "http://api.service.example") + url;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(fullUrl);
        L.v("rwz", "请求URL为 >>>> " + fullUrl);
        //设置头
        postFormBuilder.headers(buildHeaders());
        // A null or empty map sends no form fields, but the cache key is still built from the map
        // as passed.
        if (paramMap != null && paramMap.size() > 0) {
            L.v("rwz", "请求参数为 >>>> ");
            L.m(paramMap);
            postFormBuilder.params(paramMap);
        }
        // The relative url and the original map, not fullUrl, go to the wrapper, so cache keys
        // don't depend on the base address.
        postFormBuilder.build().execute(new WrapCallback(callback, url, paramMap));
    }

    /**
     * Every call makes a fresh nonce and timestamp. The sign header is computed from the key, that
     * nonce, that timestamp and the app id, so the three headers only match when sent together.
     */
    private Map<String, String> buildHeaders() {
        String nonce = Encryption.getRandomCode();
        String timeMillis = System.currentTimeMillis() + "";
        Map<String, String> headers = new WeakHashMap<>();
        headers.put("appId", "YOUR_APP_ID");
        headers.put("nonce", nonce);
        headers.put("sign", Encryption.getSingCode("YOUR_SECRET_KEY", nonce, timeMillis, "YOUR_APP_ID"));
        headers.put("timestamp", timeMillis);
        headers.put("Charset", "UTF-8");
        if (!TextUtils.isEmpty(deviceToken)) {
            headers.put("deviceToken", deviceToken);
        }
        headers.put("versionCode", AndroidUtils.getVersionCode(context) + "");
        headers.put("packageName", AndroidUtils.getPackageName(context) + "");
        headers.put("device", "2");
        L.v("rwz", "请求的头数据为 >>>> ");
        L.m(headers);
        return headers;
    }

    /**
     * Returns a query string that starts with "?" and ends every pair with "&", so the result has
     * a trailing "&". Values are appended without URL encoding. No code here assigns deviceId
     * anything but its initial value.
     */
    public String buildBaseParams() {
        String nonce = Encryption.getRandomCode();
        String timeMillis = System.currentTimeMillis() + "";
        String appId = "YOUR_APP_ID";
        String secretKey = "YOUR_SECRET_KEY";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?");
        stringBuilder.append("deviceId=" + deviceId + "&");
        stringBuilder.append("timestamp=" + timeMillis + "&");
        stringBuilder.append("nonce=" + nonce + "&");
        stringBuilder.append("device=" + "2" + "&");
        stringBuilder.append("packageName=" + AndroidUtils.getPackageName(context) + "&");
        stringBuilder.append("sign=" + Encryption.getSingCode(secretKey, nonce, timeMillis, appId) + "&");
        LogUtil.d("getBaseParams", "YOUR_APP_ID" + deviceId + timeMillis + nonce);
        stringBuilder.append("versionCode=" + AndroidUtils.getVersionCode(context) + "&");
        stringBuilder.append("version=" + AndroidUtils.getVersionName(context) + "&");
        LogUtil.d("tag", stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Stands between OkHttpUtils and a BaseCallBack, adding caching of successful reads and a
     * cache fallback on errors; a null callback is tolerated in every method.
     */
    private class WrapCallback extends Callback {
        BaseCallBack callback;
        String url;
        Map<String, String> params;

        public WrapCallback(BaseCallBack callback, String url, Map<String, String> params) {
            this.callback = callback;
            this.url = url;
            this.params = params;
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException, JSONException {
            //缓存时去掉 "?random" 之后的部分
            int randomIndex = url.indexOf("?random");
            // The reply is stored before it is parsed, so a reply whose code is not 200 is cached
            // too.
            String result = response.body().string();
            LogUtil.d("parseNetworkResponse", " response = " + response);
            if(randomIndex > 0){
                String cutUrl = url.substring(0,randomIndex);
                cacheUtil.putStringCache(cutUrl + L.m2s(params), result);
            }else{
                cacheUtil.putStringCache(url + L.m2s(params), result);
            }
            // Without a callback the reply is still cached and null is returned.
            return callback != null ? callback.parseResponse(result, id) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            if (callback != null) {
                //请求出错时走缓存
                String json;
                // Builds the same key as parseNetworkResponse, so a fallback finds what an earlier
                // success stored for the same path and parameters.
                int randomIndex = url.indexOf("?random");
                if(randomIndex > 0){
                    String cutUrl = url.substring(0,randomIndex);
                    json = cacheUtil.getStringCache(cutUrl + L.m2s(params));
                }else{
                    json = cacheUtil.getStringCache(url + L.m2s(params));
                }
                // With no cached text the caller receives the original error.
                if (TextUtils.isEmpty(json)) {
                    LogUtil.d("onError = " + e.getMessage(), callback);
                    callback.onError(call, e, id);
                } else {
                    try {
                        // Only these two callback types can be fed from the cache; for any other
                        // subclass with cached text, neither onSuccess nor onError is called.
                        if (callback instanceof BaseListCallBack) {
                            List list = ((BaseListCallBack) callback).parseListData(json);
                            onResponse(list, id);
                        } else if (callback instanceof BaseDataCallBack) {
                            Object data = ((BaseDataCallBack) callback).parseData(json);
                            onResponse(data, id);
                        }
                    } catch (JSONException | JsonParseException e1) {
                        e1.printStackTrace();
                        callback.onError(call, e, id);
                    }
                }
            }
        }

        /**
         * Called for both live and cached results, so the caller's onSuccess can't tell which one
         * it got; a non-200 reply arrives here as null.
         */
        @Override
        public void onResponse(Object response, int id) {
            if (callback != null)
                callback.onSuccess(response, id);
        }
    }
}
