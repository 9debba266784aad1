/*
 * Fetches one ad off the main thread. doInBackground posts the serialized request to the remote ad
 * API over HTTP, parses the body as a BaiduApiResponse and lets the adapter turn it into an HTML
 * string. onPostExecute runs on the main thread and passes that string to adapter.notifyResult
 * with CODE_SUCCESS, or null with ERROR_NO_FILL. A non-200 status, an empty ad list and an
 * exception all leave the result null and so end as no-fill.
 */
package com.zennorel.android.sdk.external.api.baidu;

import android.os.AsyncTask;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 百度广告加载
 */

final class BaiduRequestTask extends AsyncTask {
    private BaiduBaseAdapter adapter;

    /**
     * 百度广告加载
     */
    BaiduRequestTask(BaiduBaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only requests[0] is sent; any further arguments are ignored.
     */
    private String requestAd(BaiduAdRequest... requests) {
        String baiduApiHtml = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpClientParams.setCookiePolicy(client.getParams(), "compatibility");
            HttpPost postReq = new HttpPost("https://mobads.baidu.com/api_5");
            postReq.setEntity(new ByteArrayEntity(requests[0].toByteArray()));
            HttpResponse resp = client.execute(postReq);

            int resCode = resp.getStatusLine().getStatusCode();
            if (resCode == HttpStatus.SC_OK) {
                // The body is read as a binary protobuf message. A response with zero ads is
                // logged and leaves the result null.
                BaiduApiResponse response = BaiduApiResponse.parseFrom(resp.getEntity().getContent());
                if (response != null && response.getAdsCount() > 0) {
                    baiduApiHtml = adapter.formBaiduApiHtml(response);
                } else if (response != null) {
                    AdLog.warn("BaiduApiRequest", "baidu api response is null or ads is 0 " + response.getAdsList(), true);
                }
            } else {
                AdLog.warn("BaiduApiRequest", "baidu api response statusCode is " + resCode, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baiduApiHtml;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return requestAd((BaiduAdRequest[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        String baiduApiHtml = (String) o;
        // An empty string counts as no fill, the same as null.
        if (BannerView.isNotEmpty(baiduApiHtml)) {
            adapter.notifyResult(baiduApiHtml, LayerErrorCode.CODE_SUCCESS);
        } else {
            adapter.notifyResult(null, LayerErrorCode.ERROR_NO_FILL);
        }
        super.onPostExecute(baiduApiHtml);
    }
}
