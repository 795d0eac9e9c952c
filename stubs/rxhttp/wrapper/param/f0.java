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

    /** Decrypting parsers of the wallet: see RxHttp.postEncryptJson. */
    public io.reactivex.rxjava3.core.Observable<com.bratenix.core.http.model.BaseRspBean> toObservableResponseDecrypt() {
        throw RxHttp.walletEncryptionMissing();
    }

    public <T> io.reactivex.rxjava3.core.Observable<com.bratenix.core.http.model.WalletRspBean<T>> toObservableParseResponse(Class<T> clazz) {
        throw RxHttp.walletEncryptionMissing();
    }
}
