/*
 * A lazily created, process-wide configuration object with public mutable fields; getInstance is
 * synchronized, so concurrent first calls still share one instance, while field reads and writes
 * have no locking.
 */
package com.bratenix.member;

import com.bratenix.member.listener.MemberLoginListener;
import com.bratenix.member.utils.ClientCode;

/**
 * 会员 SDK 的运行配置（单例），由 MemberSdk 填写，登录页读取
 */
public class MemberConfig {
    private static MemberConfig instance;

    public ClientCode clientCode;
    public boolean isDebug;
    public boolean canSupportSm4;
    public MemberUIConfig memberUIConfig;
    public MemberLoginListener loginListener;
    public MemberSdk.FinishLoginListener finishLoginListener;
    public String loginMobile;
    public MemberSdk.ChangePasswordListener changePasswordListener;

    public static synchronized MemberConfig getInstance() {
        if (instance == null) instance = new MemberConfig();
        return instance;
    }
}
