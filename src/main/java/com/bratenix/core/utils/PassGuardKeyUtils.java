/*
 * Supplies the secure keyboard's public key and configures PassGuardEdit fields. Each constructor
 * posts a task to the main looper that reads the key from RxHttpManager and passes it to the given
 * callback, so the callback runs later on the main thread, never inside the constructor.
 */
package com.bratenix.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;

import com.bratenix.core.http.RxHttpManager;

import cn.passguard.PassGuardEdit;

/**
 * 安全键盘输入框的设置与密码强度。
 * 卡 SDK 用实例：键盘就绪（密码公钥可用）后在主线程回调，再由调用方给输入框装键盘。
 */
public class PassGuardKeyUtils {

    /** 键盘就绪回调，参数为键盘加密用的公钥 */
    public interface CallBack {
        void initPassGuardHandle(String result);
    }

    /** 同上，匿名类写法 */
    public abstract static class PsgKeyCallback {
        public abstract void successKey(String data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    public PassGuardKeyUtils(Context context, String url, int maxLength, CallBack callBack) {
        handler.post(() -> {
            if (callBack != null) callBack.initPassGuardHandle(RxHttpManager.getInstance().getPassPublicKey());
        });
    }

    public PassGuardKeyUtils(Context context, String url, int maxLength, PsgKeyCallback callback) {
        handler.post(() -> {
            if (callback != null) callback.successKey(RxHttpManager.getInstance().getPassPublicKey());
        });
    }

    /** 给输入框装安全键盘：限制最大长度 */
    public void setPassGuardKeyBoard(PassGuardEdit edit, int maxLength) {
        setMemberPassGuardKeyBoard(edit, maxLength);
    }

    /** 页面销毁时取消未执行的回调 */
    public void removeHandler() {
        // Passing null removes every pending post on this handler, so a key callback queued by the
        // constructor will not fire after the page is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /** 会员密码输入框：限制最大长度 */
    public static void setMemberPassGuardKeyBoard(PassGuardEdit edit, int maxLength) {
        // Replaces any filters already on the field with this single length filter.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** 键盘给出的强度（字符种类数）换成等级：0 空，1 弱，2 中，3 强 */
    public static int getLevel(int passLevel) {
        // Clamps into 0..3; for example 5 becomes 3 and -1 becomes 0.
        return Math.max(0, Math.min(3, passLevel));
    }
}
