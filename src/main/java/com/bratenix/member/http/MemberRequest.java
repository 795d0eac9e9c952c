package com.bratenix.member.http;

import android.graphics.Bitmap;

import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.entity.CustomAuth;
import com.bratenix.member.utils.Constant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.l0_2;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import w1.o_2;

/**
 * One method per endpoint. Each request starts as soon as it is called, and the observer's
 * callbacks run on the main thread.
 */
public class MemberRequest {

    private final BaseActivity mActivity;

    public MemberRequest(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * 登录
     *
     * @param authMap  授权参数
     * @param mapLogin 登录参数
     */
    public void doLogin(final Map<String, Object> authMap, final Map<String, Object> mapLogin, MemberObserver<CustomAuth.Auths> observer) {

        // Three calls run in order: authorize, login, authorize again. Each call starts only after
        // the previous one emits. The first two results are discarded, only the final Auths
        // reaches the observer, and a failure at any step ends the chain in onError. authMap is
        // sent twice, so it must not be changed while the chain runs.
        RxHttp.N0(Constant.URL.AUTHORIZE)
                .d1(false)
                .z1(authMap)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(Schedulers.e())
                .flatMap(data -> RxHttp.N0(Constant.URL.LOGIN)
                        .d1(false)
                        .z1(mapLogin)
                        .P("User-Agent", Constant.URL.USER_AGENT)
                        .q1()
                        .W(String.class))
                .flatMap(data -> RxHttp.N0(Constant.URL.AUTHORIZE)
                        .d1(false)
                        .z1(authMap)
                        .P("User-Agent", Constant.URL.USER_AGENT)
                        .q1()
                        .W(CustomAuth.Auths.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 获取登录图片验证码
     */
    public void doGetLoginImgCode(Map<String, Object> maps, MemberObserver<Bitmap> observer) {
        // Delivers the response as a Bitmap. The registration captcha below follows the same
        // shape.
        RxHttp.N0(Constant.URL.GET_SMS_IMG)
                .d1(false)
                .z1(maps)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .j()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 获取注册图片验证码
     */
    public void doGetRegisterImgCode(Map<String, Object> maps, MemberObserver<Bitmap> observer) {
        RxHttp.N0(Constant.URL.GET_REG_IMG)
                .d1(false)
                .z1(maps)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .j()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 检验手机号码是否已经绑定
     *
     * @param map 手机号
     */
    public void doCheckPhoneNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Emits a Boolean; its meaning is left to the observer.
        RxHttp.N0(Constant.URL.CHECK_PHONENO)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 发送短信验证码
     */
    public void doCommonSendSMS(Map<String, Object> map, MemberObserver<Boolean> observer) {
        RxHttp.N0(Constant.URL.COMMON_SEND_SMS)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 发送注册短信验证码
     */
    public void doSendSMS(Map<String, Object> map, MemberObserver<String> observer) {
        // Unlike doCommonSendSMS, this delivers a String result.
        RxHttp.N0(Constant.URL.SEND_SMS)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 校验注册验证码是否输入正确
     */
    public void doValidateSendSMS(Map<String, Object> map, MemberObserver<String> observer) {
        RxHttp.N0(Constant.URL.VALTDATE_SMS)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 忘记密码发送验证码
     */
    public void doSendResetSms(Map<String, Object> map, MemberObserver<String> observer) {
        RxHttp.N0(Constant.URL.RESET_PWD_SEND_MOBILE)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 发送邮箱验证码
     */
    public void doSendEmailVerifyCode(Map<String, Object> map, MemberObserver<Boolean> observer) {
        RxHttp.N0(Constant.URL.SEND_EMAIL_VERIFYCODE)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 重置登录密码
     */
    public void doResetLoginPwd(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Used by MemSetPwdActivity for the reset flow; the caller supplies terminalCode in the
        // map.
        RxHttp.N0(Constant.URL.RESET_LOGIN_PWD)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 人员注册
     */
    public void doRegisterPerson(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Used by MemSetPwdActivity for registration with the same observer shape as the reset
        // call.
        RxHttp.N0(Constant.URL.REGISTER_PERSON_MEMBER)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 验证邮箱验证码是否正确
     */
    public void doCheckEmail(Map<String, Object> map, MemberObserver<Boolean> observer) {
        RxHttp.N0(Constant.URL.CHECK_EMAIL)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 忘记密码验证
     */
    public void doValidateResetPhone(final Map<String, Object> maps, MemberObserver<CustomAuth.Auths> observer) {
        // The second request runs after any successful first response, whether it emitted true or
        // false. The same maps object is sent to both endpoints. Both subscribeOn calls use the
        // same scheduler; subscribeOn affects the source wherever it sits in the chain.
        RxHttp.N0(Constant.URL.RESET_VALIDATE)
                .d1(false)
                .z1(maps)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(Schedulers.e())
                .subscribeOn(Schedulers.e())
                .flatMap(new o_2<Boolean, l0_2<CustomAuth.Auths>>() {
                    @Override
                    public l0_2<CustomAuth.Auths> apply(Boolean aBoolean) throws Throwable {
                        // Only this second response reaches the observer, and the first call's
                        // Boolean is ignored.
                        return RxHttp.N0(Constant.URL.GET_MEMBER_INFO)
                                .d1(false)
                                .z1(maps)
                                .P("User-Agent", Constant.URL.USER_AGENT)
                                .W(CustomAuth.Auths.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 快捷登录校验验证码
     */
    public void doValidateResetPhoneSms(Map<String, Object> map, MemberObserver<Boolean> observer) {
        RxHttp.N0(Constant.URL.RESET_VALIDATE_PHONE_SMS)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 快捷登录-获取增强验证码
     */
    public void doSendIncreaseSms(Map<String, Object> map, MemberObserver<String> observer) {
        RxHttp.N0(Constant.URL.SEND_INCREASE_SMS)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 忘记密码校验身份证号码是否正确
     */
    public void doValidateCertNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        RxHttp.N0(Constant.URL.RESET_VALIDATE_CERTNO)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 校验退出验证码是否正确
     */
    public void doSendSMSOver(Map<String, Object> map, MemberObserver<String> observer) {
        RxHttp.N0(Constant.URL.SEND_SMS_OVER)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

    /**
     * 重新绑定
     */
    public void bindPhoneNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Writes into the caller's map, overwriting any terminalCode it already held. The caller
        // sees the change after this returns.
        map.put("terminalCode", "2");
        RxHttp.N0(Constant.URL.BIND_PHONENO)
                .d1(false)
                .z1(map)
                .P("User-Agent", Constant.URL.USER_AGENT)
                .W(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.e())
                .subscribe(observer);
    }

}
