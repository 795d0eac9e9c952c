/*
 * POST parameter that swaps the original body for two encrypted fields. getRequestBody uses the
 * first body parameter's value as source text. "enc" comes from AesEncryptUtils.encryptRsaKey over
 * the AES_RANDOM_KEY bytes and a certificate from the debug or release assets folder. "data" comes
 * from encryptToBase64 of the source text. The body is then cleared, and the two pairs are added
 * before the superclass builds the request body.
 */
package com.bratenix.core.http.parser;

import android.content.Context;

import com.bratenix.core.encrypt.AesEncryptUtils;
import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.utils.BaseContact;

import f3.e_2;

import java.util.List;

import okhttp3.RequestBody;

import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.h_2;

@e_2(methodName = "postAesEncrypt")
public class PostAesEncryptParam extends h_2 {

    /**
     * Used only for its class loader, which opens the certificate resource.
     */
    Context context;

    /**
     * 构造方法
     *
     * @param url url
     */
    public PostAesEncryptParam(String url, Context context) {
        super(url, Method.POST);
        this.context = context;
    }


    @Override
    public RequestBody getRequestBody() {
        String originJson = "";
        String data = null;
        String enc = null;
        List<KeyValuePair> list = getBodyParam();
        // Only the first parameter is read, so a body with no parameters throws
        // IndexOutOfBoundsException here.
        originJson = getBodyParam().get(0).getValue().toString();
        rxhttp.wrapper.utils.e_2.i("json:" + originJson);
        try {
            // The debug flag picks which certificate file encrypts the key.
            if (RxHttpManager.getInstance().isDebug()) {//调试环境
                enc = AesEncryptUtils.encryptRsaKey(BaseContact.Key.AES_RANDOM_KEY.getBytes(), context.getClassLoader().getResourceAsStream("assets/debug/public-rsa.cer"));
            } else {//生产环境
                enc = AesEncryptUtils.encryptRsaKey(BaseContact.Key.AES_RANDOM_KEY.getBytes(), context.getClassLoader().getResourceAsStream("assets/release/public-rsa.cer"));
            }
            data = AesEncryptUtils.encryptToBase64(originJson, BaseContact.Key.AES_RANDOM_KEY, "utf-8");

        } catch (Exception e) {
            // Any encryption failure is rethrown unchecked, so no request body is built from
            // partial values.
            throw new IllegalStateException("Failed to encrypt request body", e);
        }
        // The new pairs go into the list fetched before removeAllBody.
        removeAllBody();
        list.add(new KeyValuePair("enc", enc));
        list.add(new KeyValuePair("data", data));
        return super.getRequestBody();
    }
}
