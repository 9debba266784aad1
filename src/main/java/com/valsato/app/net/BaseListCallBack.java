/*
 * Parses the same reply format as the single-object callback, but "content" must be a JSON array,
 * which Gson maps into a list using the supplied Type. parseResponse goes through parseList to
 * parseListData. ServiceUtil also calls parseListData directly with cached reply text.
 */
package com.valsato.app.net;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.rwz.basemode.util.output.L;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseListCallBack<E> extends BaseCallBack<List<E>> {

    /**
     * Must describe the whole list type, such as one built with a Gson TypeToken, because the
     * generic type argument E is erased at runtime and can't be recovered here.
     */
    Type listType;
    private String tag = "rwz";

    public BaseListCallBack(Type listType) {
        this.listType = listType;
    }

    @Override
    public Object parseResponse(String response, int id) throws JSONException {
        return parseList(response, id);
    }

    public List<E> parseList(String response, int id) throws JSONException {
        return parseListData(response);
    }

    /**
     * Returns null whenever "code" is not 200. If "content" is missing or is an object rather than
     * an array, getJSONArray throws JSONException.
     */
    @Nullable
    public List<E> parseListData(String response) throws JSONException {
        L.d(tag, "数据获取成功，获取到的数据为 >>>> ");
        L.j(response);
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.getInt("code");
        List<E> list = null;
        if (code == 200) {
            String contentjson = jsonObject.getJSONArray("content").toString();
            list = new Gson().fromJson(contentjson, listType);
        }
        return list;
    }

    @Override
    public void onError(Call call, Exception e, int id) {//错误回调
        e.printStackTrace();
    }

    @Override
    public void onSuccess(List<E> response, int id) {//成功的回调
    }
}
