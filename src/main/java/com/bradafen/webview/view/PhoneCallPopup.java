/*
 * Shows a bottom popup with a phone number and a dial button. Tapping the number just closes the
 * popup. Tapping dial checks the call permission and then opens the dialer with that number,
 * either at once or after the permission request succeeds. A tap released above the panel also
 * closes it. The button's label is the only place the number is stored: setPhoneNumber writes it
 * and dialPhone reads it back through getPhoneNumber.
 */
package com.bradafen.webview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.instrumentation.b_2;
import com.bradafen.webview.R;
import com.bratenix.core.utils.QSPermissionUtil;

import java.util.List;

public class PhoneCallPopup extends PopupWindow {
    private Button phoneButton;
    Activity activity;
    /**
     * 拨号按钮
     **/
    private final Button bodaButton;

    private final View rootView; // 整个Popupwindow的LAYOUT

    public PhoneCallPopup(final Activity context) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its size comes from the setWidth and
        // setHeight calls below.
        rootView = inflater.inflate(R.layout.view_popup_phone, null);
        phoneButton = (Button) rootView.findViewById(R.id.btn_phonenum);
        bodaButton = (Button) rootView.findViewById(R.id.btn_phoneboda);
        // 点击号码按钮只关闭弹窗
        phoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                PhoneCallPopup.this.dismiss();
                b_2.b();
            }
        });

        // 检查电话权限后拨号
        bodaButton.setOnClickListener(new View.OnClickListener() {


            @Override
            @RequiresApi(api = Build.VERSION_CODES.S)
            public void onClick(View v) {
                b_2.a(v, this);
                // If the permission is already held, the dialer opens directly. Otherwise the
                // request listener decides: success dials, failure shows a long toast.
                boolean b = QSPermissionUtil.hasPermission(context, QSPermissionUtil.CALL_PHONE);
                if (b) {
                    dialPhone();
                } else {
                    QSPermissionUtil.requestPermission(context, new QSPermissionUtil.PermissionListener() {
                        @Override
                        public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
                            Toast.makeText(context, "请前往设置打开电话权限,否则功能无法正常使用", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onPermissionSucceed(int requestCode, List<String> grantedPermissions) {
                            dialPhone();
                        }
                    }, QSPermissionUtil.CALL_PHONE);
                }

                // This dismiss runs right after the request is issued, before the listener
                // answers. A later dialPhone still works because it reads the number from the
                // button field, not from the visible window.
                PhoneCallPopup.this.dismiss();
                b_2.b();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Phone_AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // rootView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in rootView coordinates. With the panel top at 600, a release at
                // y=450 dismisses the popup, and a release at y=700 leaves it open.
                int height = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }

                // Every touch on the root view is consumed, whatever its action or position.
                return true;
            }
        });

    }

    //拨打电话
    private void dialPhone() {
        // The number goes into the URI exactly as shown on the button. ACTION_DIAL only fills in
        // the dialer; the user still places the call.
        Uri uri = Uri.parse("tel:" + getPhoneNumber());
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(it);
    }

    public Button getPhoneButton() {
        return phoneButton;
    }

    /**
     * The click listener stays on the originally inflated button. Later number reads and writes go
     * through this replacement.
     */
    public void setPhoneButton(Button phoneButton) {
        this.phoneButton = phoneButton;
    }

    // 设置电话号码
    public void setPhoneNumber(String phonenum) {
        phoneButton.setText(phonenum);
    }

    // 获取电话号码
    public String getPhoneNumber() {
        return phoneButton.getText().toString();
    }

}
