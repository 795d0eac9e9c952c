/*
 * An RxJava Observer that turns stream events into two callbacks: onSuccess for each item and
 * onError(code, msg) for failures. When built with an activity, both are skipped once that
 * activity is destroyed; the no-arg constructor always delivers.
 */
package com.bratenix.member.http;

import com.bratenix.member.base.BaseActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import rxhttp.wrapper.exception.ParseException;

/**
 * 会员接口回调：业务错误给出服务端的错误码和信息；页面已关闭时不再回调
 */
public abstract class MemberObserver<T> implements Observer<T> {
    private final BaseActivity activity;

    public MemberObserver() {
        this(null);
    }

    public MemberObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (isAlive()) onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (!isAlive()) return;
        // A ParseException keeps the server's code and message; anything else becomes code -1 with
        // a fixed network message.
        if (e instanceof ParseException) onError(((ParseException) e).getErrorCode(), e.getMessage());
        else onError("-1", "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private boolean isAlive() {
        return activity == null || !activity.isDestroyed();
    }
}
