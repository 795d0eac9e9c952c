/*
 * Checks phone, code and password input for member pages. On the first problem it shows a short
 * toast naming it and returns false; otherwise it returns true with no toast. All checks share the
 * Context given at construction, and the combined checks stop at the first failure, so at most one
 * toast appears per call.
 */
package com.bratenix.member.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 会员页面的提示与输入校验（校验不通过时提示并返回 false）
 */
public class ToastUtils {
    private final Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean matchPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        // matches needs the whole string to fit, so only 1 followed by exactly ten digits passes:
        // "13800000000" passes, while "2380000000" and "138000000001" fail.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public boolean matchYzm(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return false;
        }
        // Only four to eight digits pass, so "123" and "12a4" fail.
        if (!code.matches("\\d{4,8}")) {
            showToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    public boolean matchPhoneAndYzm(String phone, String code) {
        return matchPhone(phone) && matchYzm(code);
    }

    public boolean matchPhoneAndPwd(String phone, String pwd) {
        if (!matchPhone(phone)) return false;
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }
}
