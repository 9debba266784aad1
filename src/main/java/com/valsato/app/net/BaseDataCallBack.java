/*
 * Turns a JSON server reply into a single bean of the class given to the constructor. The integer
 * "code" is read, and only when it equals 200 is the "content" object handed to Gson. The error
 * callback only prints the stack trace and the success callback does nothing, so subclasses
 * override them.
 */
package com.valsato.app.net;

import com.google.gson.Gson;
import com.rwz.basemode.util.output.L;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataCallBack<E> extends BaseCallBack<E> {

    /**
     * Gson maps the "content" object onto this class.
     */
    Class<E> beanClass;
    private String tag = "rwz";

    public BaseDataCallBack(Class<E> beanClass) {
        this.beanClass = beanClass;
    }

    /**
     * 对获取的数据进行解析
     *
     * @param response 服务器返回的数据
     * @param id       方法请求的ID
     *                 code 为 200 时解析 content
     */
    @Override
    public E parseResponse(String response, int id) throws JSONException {
        return parseData(response);
    }

    /**
     * Used by parseResponse for live replies and by ServiceUtil for cached text. Any code other
     * than 200 returns null; for example, {"code":500} never touches "content". A missing or
     * non-integer "code", or a non-object "content", throws JSONException.
     */
    public E parseData(String response) throws JSONException {
        L.d(tag, "数据获取成功，获取到的数据为 >>>> ");
        L.j(response);
        JSONObject jsonObject = new JSONObject(response);
        E data = null;
        int code = jsonObject.getInt("code");
        String contentjson;
        if (code == 200) {
            contentjson = jsonObject.getJSONObject("content").toString();
            data = new Gson().fromJson(contentjson, beanClass);
        }
        return data;
    }


    @Override
    public void onError(Call call, Exception e, int id) {//错误回调
        e.printStackTrace();
    }

    @Override
    public void onSuccess(E response, int id) {//成功的回调
    }
}
