/*
 * Turns an HTTP response into a BaseRspBean. For a successful, non-empty body it reads the
 * top-level "data" value and passes it to AesEncryptUtils.decryptFromBase64 with
 * BaseContact.Key.AES_RANDOM_KEY. It then copies retCode and retMsg from the decrypted JSON into
 * respCode and respDesc and keeps the whole decrypted JSON as the body. HTTP failure, an empty
 * body, or a missing or empty data value each return a bean with code "-1" and a description
 * instead of throwing.
 */
package com.bratenix.core.http.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.core.encrypt.AesEncryptUtils;
import com.bratenix.core.http.model.BaseRspBean;
import com.bratenix.core.utils.BaseContact;

import f3.f_2;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.parse.TypeParser;
import rxhttp.wrapper.utils.e_2;

@m_2
@f_2(name ="ResponseAesDecrypt")
public class PostAesDecryptParser extends TypeParser<BaseRspBean> {
    Gson gson = new Gson();

    @Override
    public BaseRspBean onParse(@NotNull Response response) throws IOException {
        BaseRspBean responseBean = new BaseRspBean();
        if (response.isSuccessful()) {
            String body = response.body().string();
            if (!TextUtils.isEmpty(body)) {
                // The body must be a JSON object for the "data" lookup; its other top-level fields
                // are ignored.
                Map<String, String> responseMap = g_2.g(gson,body, Map.class);
                if (responseMap.containsKey("data") && !TextUtils.isEmpty(responseMap.get("data"))) {
                    String decryptJson = AesEncryptUtils.decryptFromBase64(responseMap.get("data"), BaseContact.Key.AES_RANDOM_KEY, "utf-8");
                    Map<String, String> dataMap = g_2.g(gson,decryptJson,Map.class);
                    responseBean.setRespCode(dataMap.get("retCode"));
                    responseBean.setRespDesc(dataMap.get("retMsg"));
                    e_2.i("responseBean:" + responseBean.toString());
                    responseBean.setBody(decryptJson);
                } else {
                    responseBean.setRespCode("-1");
                    responseBean.setRespDesc("response data is null");
                }
            } else {
                responseBean.setRespCode("-1");
                responseBean.setRespDesc("response body isn null");
            }
        } else {
            responseBean.setRespCode("-1");
            // Status code and message are joined with no separator, so 500 with "Server Error"
            // gives "500Server Error".
            responseBean.setRespDesc(response.code() + response.message());
        }
        return responseBean;
    }
}
