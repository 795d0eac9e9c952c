/*
 * Abstract RxJava observer that turns a BaseRspBean into a typed callback. onNext compares the
 * response code with three success constants. It then loads a class from the type name that
 * TTypeUtils.getTType derives from the runtime subclass. onSuccess receives either the raw body or
 * the g_2.g result built from it. Non-success codes, a class name that cannot be loaded and stream
 * errors all end in the two-argument onError, and the last two use code "-1".
 */
package com.bratenix.core.http.observer;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.core.http.model.BaseRspBean;
import com.bratenix.core.utils.BaseContact;
import com.bratenix.core.utils.TTypeUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * @Description:用于结果解密返回BaseRspBean
 */
@m_2
public abstract class ParserObserver<T> implements Observer<BaseRspBean> {


    public abstract void onSuccess(T model);

    @Override
    public void onError(@NonNull Throwable e) {
        // Stream errors have no server code, so the fixed "-1" and the throwable's localized
        // message go through the same callback as server failures.
        onError("-1", e.getLocalizedMessage());
    }

    @Override
    public void onNext(@NonNull BaseRspBean responseModel) {
        String code = responseModel.getRespCode();
        if (code.equals(BaseContact.CODE.SUCCESS_HTTP) || code.equals(BaseContact.CODE.SUCCESS_HTTP2) || code.equals(BaseContact.CODE.SUCCESS_HTTP3)) {//成功
            Gson gson = GsonUtil.buildGson();
            Class<?> cls = null;
            String type = TTypeUtils.getTType(this.getClass());
            try {
                cls = Class.forName(type);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                onError("-1", e.getLocalizedMessage());
                return;
            }

            // A String or primitive class skips g_2.g, and the body string is cast straight to T.
            if (cls.isPrimitive() || cls == String.class) {//String: the raw body
                onSuccess((T) responseModel.getBody());
            } else {
                String json = responseModel.getBody();
                Object model = g_2.g(gson, json, (Class<T>) cls);
                onSuccess((T) model);
            }


        } else {
            onError(responseModel.getRespCode(), responseModel.getRespDesc());
        }

    }

    public abstract void onError(String code, String message);
}
