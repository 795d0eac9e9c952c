/*
 * Wraps member HTTP endpoints in methods that each post the caller's map as a form to a
 * Constant.URL address with the shared User-Agent header. Each result goes to the given
 * MemberObserver, including errors. Every pipeline subscribes on the RxJava io scheduler and
 * delivers on the Android main thread. The two image-code methods decode a Bitmap, and the others
 * parse through toObservableMemberResponse into Boolean, String or CustomAuth.Auths. doLogin and
 * doValidateResetPhone chain requests with flatMap so that each starts only after the previous one
 * emits, and bindPhoneNo writes into the caller's map before sending.
 */
package com.bratenix.member.http;

import android.graphics.Bitmap;

import com.bratenix.member.base.BaseActivity;
import com.bratenix.member.entity.CustomAuth;
import com.bratenix.member.utils.Constant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import io.reactivex.rxjava3.functions.Function;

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

        // Three posts run in order: authorize with authMap, log in with mapLogin, then authorize
        // again with the same authMap. Only the last response, parsed as CustomAuth.Auths, reaches
        // the observer, and the first two results are discarded. An error at any step skips the
        // later posts and goes to the observer.
        RxHttp.postForm(Constant.URL.AUTHORIZE)
                .setAssemblyEnabled(false)
                .addAll(authMap)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(Schedulers.io())
                .flatMap(data -> RxHttp.postForm(Constant.URL.LOGIN)
                        .setAssemblyEnabled(false)
                        .addAll(mapLogin)
                        .addHeader("User-Agent", Constant.URL.USER_AGENT)
                        .setSync()
                        .toObservableMemberResponse(String.class))
                .flatMap(data -> RxHttp.postForm(Constant.URL.AUTHORIZE)
                        .setAssemblyEnabled(false)
                        .addAll(authMap)
                        .addHeader("User-Agent", Constant.URL.USER_AGENT)
                        .setSync()
                        .toObservableMemberResponse(CustomAuth.Auths.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 获取登录图片验证码
     */
    public void doGetLoginImgCode(Map<String, Object> maps, MemberObserver<Bitmap> observer) {
        // The response body is decoded straight into a Bitmap, without the member-response parsing
        // used elsewhere.
        RxHttp.postForm(Constant.URL.GET_SMS_IMG)
                .setAssemblyEnabled(false)
                .addAll(maps)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 获取注册图片验证码
     */
    public void doGetRegisterImgCode(Map<String, Object> maps, MemberObserver<Bitmap> observer) {
        // Identical to the login image request except for the GET_REG_IMG address.
        RxHttp.postForm(Constant.URL.GET_REG_IMG)
                .setAssemblyEnabled(false)
                .addAll(maps)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableBitmap()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 检验手机号码是否已经绑定
     *
     * @param map 手机号
     */
    public void doCheckPhoneNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post whose parsed Boolean goes to the observer on the main thread.
        RxHttp.postForm(Constant.URL.CHECK_PHONENO)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 发送短信验证码
     */
    public void doCommonSendSMS(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post that sends the caller's map unchanged and parses the result as Boolean.
        RxHttp.postForm(Constant.URL.COMMON_SEND_SMS)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 发送注册短信验证码
     */
    public void doSendSMS(Map<String, Object> map, MemberObserver<String> observer) {
        // Parsed as String rather than Boolean, so the observer receives the server's string
        // payload.
        RxHttp.postForm(Constant.URL.SEND_SMS)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 校验注册验证码是否输入正确
     */
    public void doValidateSendSMS(Map<String, Object> map, MemberObserver<String> observer) {
        // A single post to VALTDATE_SMS whose result is parsed as String.
        RxHttp.postForm(Constant.URL.VALTDATE_SMS)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 忘记密码发送验证码
     */
    public void doSendResetSms(Map<String, Object> map, MemberObserver<String> observer) {
        // A single post whose result is parsed as String, the same shape as doSendSMS.
        RxHttp.postForm(Constant.URL.RESET_PWD_SEND_MOBILE)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 发送邮箱验证码
     */
    public void doSendEmailVerifyCode(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post whose result is parsed as Boolean.
        RxHttp.postForm(Constant.URL.SEND_EMAIL_VERIFYCODE)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 重置登录密码
     */
    public void doResetLoginPwd(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Called by MemSetPwdActivity in reset mode with the new and confirmation passwords, the
        // decryptType, the strength and terminalCode.
        RxHttp.postForm(Constant.URL.RESET_LOGIN_PWD)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 人员注册
     */
    public void doRegisterPerson(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Called by MemSetPwdActivity in registration mode with the phone number, code, passwords,
        // decryptType, strength, clientId and terminalCode.
        RxHttp.postForm(Constant.URL.REGISTER_PERSON_MEMBER)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 验证邮箱验证码是否正确
     */
    public void doCheckEmail(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post whose result is parsed as Boolean.
        RxHttp.postForm(Constant.URL.CHECK_EMAIL)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 忘记密码验证
     */
    public void doValidateResetPhone(final Map<String, Object> maps, MemberObserver<CustomAuth.Auths> observer) {
        // Posts to RESET_VALIDATE, then posts the same maps to GET_MEMBER_INFO and delivers the
        // CustomAuth.Auths result. The second post runs whenever the first emits, whatever its
        // Boolean value, and an error from the first stops the chain.
        RxHttp.postForm(Constant.URL.RESET_VALIDATE)
                .setAssemblyEnabled(false)
                .addAll(maps)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<CustomAuth.Auths>>() {
                    @Override
                    public ObservableSource<CustomAuth.Auths> apply(Boolean aBoolean) throws Throwable {
                        return RxHttp.postForm(Constant.URL.GET_MEMBER_INFO)
                                .setAssemblyEnabled(false)
                                .addAll(maps)
                                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                                .toObservableMemberResponse(CustomAuth.Auths.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 快捷登录校验验证码
     */
    public void doValidateResetPhoneSms(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post whose result is parsed as Boolean.
        RxHttp.postForm(Constant.URL.RESET_VALIDATE_PHONE_SMS)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 快捷登录-获取增强验证码
     */
    public void doSendIncreaseSms(Map<String, Object> map, MemberObserver<String> observer) {
        // A single post whose result is parsed as String.
        RxHttp.postForm(Constant.URL.SEND_INCREASE_SMS)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 忘记密码校验身份证号码是否正确
     */
    public void doValidateCertNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // A single post whose result is parsed as Boolean.
        RxHttp.postForm(Constant.URL.RESET_VALIDATE_CERTNO)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 校验退出验证码是否正确
     */
    public void doSendSMSOver(Map<String, Object> map, MemberObserver<String> observer) {
        // A single post to SEND_SMS_OVER whose result is parsed as String.
        RxHttp.postForm(Constant.URL.SEND_SMS_OVER)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 重新绑定
     */
    public void bindPhoneNo(Map<String, Object> map, MemberObserver<Boolean> observer) {
        // Writes terminalCode "2" into the caller's own map, overwriting any existing value, so a
        // caller that reuses the map sees the added key.
        map.put("terminalCode", "2");
        RxHttp.postForm(Constant.URL.BIND_PHONENO)
                .setAssemblyEnabled(false)
                .addAll(map)
                .addHeader("User-Agent", Constant.URL.USER_AGENT)
                .toObservableMemberResponse(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

}
