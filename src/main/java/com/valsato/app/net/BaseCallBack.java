package com.valsato.app.net;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Base for request callbacks. E is the type that onSuccess receives. Every method also gets the id
 * of the request it belongs to.
 */
public abstract class BaseCallBack<E> {


    /**
     * 所有的ERROR 都会走这里  无论是Request、IO还是Json
     *
     * @param call 表示一次去请求调用==》每发起一次请求，都会去生成一个Call
     * @param e    请求中出现的异常
     * @param id   请求方法的ID
     */
    public abstract void onError(Call call, Exception e, int id);


    /**
     * 请求成功后就会调用这个方法
     *
     * @param response 调用parseResponse返回的数据
     * @param id       方法请求的ID
     */
    public abstract void onSuccess(E response, int id);


    /**
     * 对获取的数据进行解析
     *
     * @param response 服务器返回的数据
     * @param id       方法请求的ID
     */
    public abstract Object parseResponse(String response, int id) throws JSONException;
}
