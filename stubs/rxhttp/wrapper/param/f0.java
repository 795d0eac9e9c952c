// Stand-in for the generated RxHttpJsonParam-style class: RxHttp over a JSON (u_2) parameter.
package rxhttp.wrapper.param;

import java.util.Map;

public class f0 extends RxHttp {
    public f0(u_2 param) {
        super(param);
    }

    public f0 addAll(String jsonObject) {
        ((u_2) param).addAll(jsonObject);
        return this;
    }

    @Override
    public f0 addAllHeader(Map<String, String> headers) {
        super.addAllHeader(headers);
        return this;
    }

    /** @Parser "ResponseDecrypt": the wallet's answer decoded into a BaseRspBean. */
    public io.reactivex.rxjava3.core.Observable<com.bratenix.core.http.model.BaseRspBean> toObservableResponseDecrypt() {
        return toObservable(new com.bratenix.core.http.parser.PostDecryptJsonParser());
    }

    /** @Parser "ParseResponse" (wrapper WalletRspBean): the decoded answer as WalletRspBean<clazz>. */
    public <T> io.reactivex.rxjava3.core.Observable<com.bratenix.core.http.model.WalletRspBean<T>> toObservableParseResponse(Class<T> clazz) {
        java.lang.reflect.Type type = com.google.gson.reflect.TypeToken.getParameterized(com.bratenix.core.http.model.WalletRspBean.class, clazz).getType();
        return toObservable(new com.bratenix.core.http.parser.WalletResponseParser<com.bratenix.core.http.model.WalletRspBean<T>>(type));
    }
}
