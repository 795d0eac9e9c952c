/*
 * Parser that either returns a WalletRspBean or throws CustomException. Non-2xx responses, empty
 * bodies and bodies with a tag-like '<...>' sequence throw with code "-1". A body starting with
 * "1" is decoded by WalletEncryptUtils only when the requested type is parameterized; its first
 * type argument drives g_2.h over the decoded text. The result is wrapped with respCode "0000000".
 * Any other body is read as pipe-separated fields carrying a code and a Base64 message, which
 * become the exception.
 */
package com.bratenix.core.http.parser;

import android.util.Base64;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.core.encrypt.WalletEncryptUtils;
import com.bratenix.core.http.exception.CustomException;
import com.bratenix.core.http.model.WalletRspBean;

import f3.f_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.parse.TypeParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 钱包自定义Http请求通用返回结果解析器
 */
@m_2
@f_2(name = "ParseResponse", wrappers = {WalletRspBean.class})
public class WalletResponseParser<T>  extends TypeParser {
    Gson gson = GsonUtil.buildGson();

    protected WalletResponseParser() {
        super();
    }

    // Holds the full requested type so onParse can check for a ParameterizedType. The protected
    // constructor leaves it null, which takes the non-parameterized path.
    Type type;

    public WalletResponseParser(Type type) {
        super(type);
        this.type = type;
    }

    //判断是否包含HTML标签
    private boolean checkHtml(String con) {
        String html = "<([^>]*)>";
        Pattern p = Pattern.compile(html);
        Matcher m = p.matcher(con);
        return m.find();
    }

    @Override
    public T onParse(@NotNull Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new CustomException("-1", response.message());
        }
        String responseBody = response.body().string();
        if (responseBody.isEmpty()) {
            throw new CustomException("-1", "网络异常,请稍后再试");
        }
        // Safe to take one character because the empty-body case has already thrown.
        String code = responseBody.substring(0, 1);
        if (checkHtml(responseBody)){
            throw new CustomException("-1", response.message());
        }
        if (code.equals("1")) {
            try {
                WalletRspBean<T> body = new WalletRspBean<>();
                // Default when the type is not parameterized: decoding is skipped and the bean
                // carries an empty string.
                T data = (T) "";
                //若是带泛型的返回
                if (type instanceof ParameterizedType) {
                    String decryptJson = WalletEncryptUtils.getInstance().decode(responseBody);
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type[] actualTypes = parameterizedType.getActualTypeArguments();
                    data = g_2.h(gson, decryptJson, actualTypes[0]);
                }
                body.setData(data);
                body.setRespCode("0000000");
                return (T) body;
            }catch (Exception e){
                // Decode or conversion failures become a CustomException with code "-1" and the
                // cause's message.
                throw new CustomException("-1", e.getMessage());
            }
        }else {
            String[] arrays = responseBody.split("\\|");
            // Needs at least three items. With "0|E01|X" the code is "E01" and the message is X
            // decoded from Base64; a shorter body throws the generic network message.
            if (arrays.length > 2) {
                String respCode = arrays[1];
                String respMessage = new String(Base64.decode(arrays[2], Base64.DEFAULT));
                throw new CustomException(respCode, respMessage);
            } else {
                throw new CustomException("-1", "网络异常,请稍后再试");
            }
        }
    }



}
