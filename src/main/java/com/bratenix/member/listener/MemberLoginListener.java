/*
 * Login result callback; only loginSuccess must be implemented, as loginCancel defaults to doing
 * nothing.
 */
package com.bratenix.member.listener;

/**
 * 会员登录结果回调
 */
public interface MemberLoginListener {
    void loginSuccess(String code);

    default void loginCancel() {
    }
}
