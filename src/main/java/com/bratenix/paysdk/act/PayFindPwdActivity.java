package com.bratenix.paysdk.act;

import android.app.Activity;

/**
 * 找回支付密码: the pay part's screen that PaySdkCreator starts. Only its entry is here; the screen itself
 * (what it reads from PaySdkConfig and the callback it ends in) is the pay part's own work.
 */
public class PayFindPwdActivity extends Activity {
}
