/*
 * Turns an HTTP response into a BaseRspBean, reporting most failures as code "-1" rather than by
 * throwing. The first character of the body picks the format. A body starting with "1" goes to
 * WalletEncryptUtils.decode, and the decoded JSON fills the bean and also becomes its body. Any
 * other body is read as pipe-separated fields: the second is the code and the third a Base64
 * message. Empty bodies, non-2xx responses and bodies with a tag-like sequence are reported as
 * "-1".
 */
package com.bratenix.core.http.parser;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.core.encrypt.WalletEncryptUtils;
import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.http.model.BaseRspBean;

import f3.f_2;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.a_2;
import rxhttp.wrapper.parse.TypeParser;

//解密响应结果
@m_2
@f_2(name = "ResponseDecrypt")
public class PostDecryptJsonParser extends TypeParser<BaseRspBean> {
    Gson gson = new Gson();
    //判断是否包含HTML标签
    private boolean checkHtml(String con) {
        // Matches any '<' later followed by '>', so a body containing "a<b>c" also counts as HTML
        // and is returned whole as the description.
        String html = "<([^>]*)>";
        Pattern p = Pattern.compile(html);
        Matcher m = p.matcher(con);
        return m.find();
    }

    @Override
    public BaseRspBean onParse(@NotNull Response response) throws IOException {
        BaseRspBean responseBean = new BaseRspBean();
        String responseBody = response.body().string();
        if (TextUtils.isEmpty(responseBody)) {
            responseBean.setRespCode("-1");
            responseBean.setRespDesc("return result is null");
            return responseBean;
        }
        // Taken before the success check; the empty-body return above guarantees at least one
        // character.
        String code = responseBody.substring(0, 1);
        if (response.isSuccessful()) {
            if (checkHtml(responseBody)){
                responseBean.setRespCode("-1");
                responseBean.setRespDesc(responseBody);
                return responseBean;
            }
            if (RxHttpManager.getInstance().isDebug()){
                a_2.b().f("core", "返回内容---->" + responseBody);
            }
            if (code.equals("1")) {
                try {
                    String decryptJson = WalletEncryptUtils.getInstance().decode(responseBody);
                    // The bean built from the decrypted JSON replaces the empty one, and the full
                    // decrypted text is kept as its body.
                    responseBean = g_2.g(gson, decryptJson, BaseRspBean.class);
                    responseBean.setBody(decryptJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    responseBean.setRespCode("-1");
                    responseBean.setRespDesc(e.getMessage());
                }
            } else {
                // For example "0|E01|X" splits into three items, giving code "E01" and X decoded
                // from Base64. Fewer than three items fall back to the generic network message.
                String[] arrays = responseBody.split("\\|");
                if (arrays.length > 2) {
                    String respCode = arrays[1];
                    String respMessage = new String(Base64.decode(arrays[2], Base64.DEFAULT));
                    responseBean.setRespCode(respCode);
                    responseBean.setRespDesc(respMessage);
                } else {
                    responseBean.setRespCode("-1");
                    responseBean.setRespDesc("网络异常,请稍后再试");
                }
            }
        } else {
            responseBean.setRespCode("-1");
            responseBean.setRespDesc(response.message());
        }
        return responseBean;
    }


}
