/*
 * POST parameter that sends its body map as an encoded string. getRequestBody passes the map
 * through g_2.j with a new Gson, encodes the result with WalletEncryptUtils, and sends it with the
 * JSON media type.
 */
package com.bratenix.core.http.parser;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.core.encrypt.WalletEncryptUtils;

import f3.e_2;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.u_2;

@m_2
@e_2(methodName = "postEncryptJson")
public class PostEncryptJsonParam extends u_2 {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 构造方法
     *
     * @param url url
     */
    public PostEncryptJsonParam(String url) {
        super(url, Method.POST);
    }

    @Override
    public RequestBody getRequestBody() {
        Map<String, Object> map = getBodyParam();
        Gson gson = new Gson();
        // 加密请求体
        String encryptBody = null;
        try {
            encryptBody = WalletEncryptUtils.getInstance().encode(g_2.j(gson, map));
        } catch (Exception e) {
            // Encoding failures surface as IllegalStateException wrapping the cause, so no request
            // goes out with a null body.
            throw new IllegalStateException("Failed to encrypt request body", e);
        }
        return RequestBody.create(JSON, encryptBody);
    }


}
