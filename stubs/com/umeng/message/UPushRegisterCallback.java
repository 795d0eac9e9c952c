// Stand-in for Umeng push's register callback.
package com.umeng.message;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
