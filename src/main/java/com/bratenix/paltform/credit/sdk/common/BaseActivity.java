/*
 * Base for repayment pages. onCreate sets the layout from intiLayout, then calls initView and
 * initData, so subclasses find views first and load data after the views exist. It also offers
 * page launches with optional extras, short toasts, and host-configured colors that are applied
 * only when set.
 */
package com.bratenix.paltform.credit.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenix.paltform.credit.sdk.CreditCardConfig;

/**
 * 信用卡还款页面的基类：intiLayout → initView → initData；页面跳转、提示和宿主配置的颜色
 */
public abstract class BaseActivity extends AppCompatActivity {

    public CreditCardConfig mCreditCardConfig = CreditCardConfig.getInstance();
    /**
     * Copied once when the activity object is created, so a later change to the config flag does
     * not reach a page that is already open.
     */
    public boolean isShowLog = CreditCardConfig.getInstance().isShowLog;

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        initView();
        initData();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mFinish(Activity activity) {
        activity.finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 宿主设置了按钮背景色时用它 */
    public void setCustomBtnColor(Button button) {
        if (mCreditCardConfig.buttonBgColor != 0) {
            // A value of 0 means unset; any other value is a color resource id, resolved through
            // this activity's resources. setBackgroundColor replaces any background drawable with
            // a flat color.
            button.setBackgroundColor(getResources().getColor(mCreditCardConfig.buttonBgColor));
        }
    }

    /** 宿主设置了协议文字颜色时用它 */
    public void setCustomProtrolColor(TextView textView) {
        if (mCreditCardConfig.protocolTextColor != 0) {
            textView.setTextColor(getResources().getColor(mCreditCardConfig.protocolTextColor));
        }
    }
}
