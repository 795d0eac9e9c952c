package com.bratenix.core.utils;

import android.text.InputFilter;

import cn.passguard.PassGuardEdit;

/**
 * 安全键盘输入框的设置与密码强度
 */
public class PassGuardKeyUtils {

    /** 会员密码输入框：限制最大长度 */
    public static void setMemberPassGuardKeyBoard(PassGuardEdit edit, int maxLength) {
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** 键盘给出的强度（字符种类数）换成等级：0 空，1 弱，2 中，3 强 */
    public static int getLevel(int passLevel) {
        return Math.max(0, Math.min(3, passLevel));
    }
}
