/*
 * Passes the activity to the payment SDK observer unchanged and adds no behavior of its own.
 */
package com.bratenix.paltform.credit.sdk.http;

import android.app.Activity;

/**
 * 信用卡还款请求的应答：与支付 SDK 的相同（请求期间显示加载框，错误以提示显示应答说明）
 */
public class CustomerObserver<T> extends com.bratenix.paysdk.http.CustomerObserver<T> {

    public CustomerObserver(Activity activity) {
        super(activity);
    }
}
