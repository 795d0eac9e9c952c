/*
 * A bottom popup for paying a repayment. The constructor inflates the layout and wires the close
 * and submit buttons. setList adds one radio button per payment card. openPayInfo writes the
 * amount and target card from the Bundle and shows the popup. pay checks the chosen card and the
 * six-character password, then sends the repayment; on success it closes the popup and finishes
 * the activity. Radio ids are list positions plus one, so pay reads the chosen card from the list
 * set last.
 */
package com.bratenix.paltform.credit.sdk.poppay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.act.CCRepaymentNextActivity;
import com.bratenix.paltform.credit.sdk.bean.ResponseBase;
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.AmountUtils;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;

import java.util.ArrayList;
import java.util.List;

import cn.passguard.PassGuardEdit;

/**
 * 还款的付款详情弹窗：金额、还款的信用卡、付款银行卡和支付密码 → 还款，成功后关闭还款页
 */
public class BankPopPay {

    public PopupWindow bankPopView;
    private final Activity activity;
    private final String amountFen;
    private final Bundle data;
    private final View content;
    private final RadioGroup tokenGroup;
    private final PassGuardEdit pwdEdit;
    /**
     * Starts empty so pay never indexes null; setList replaces it.
     */
    private List<UpRepayTokenListItem> tokens = new ArrayList<>();

    public BankPopPay(Activity activity, String title, String amountFen, Bundle data) {
        this.activity = activity;
        this.amountFen = amountFen;
        this.data = data;
        content = LayoutInflater.from(activity).inflate(R.layout.sdk_pop_bank_pay, null);
        ((TextView) content.findViewById(R.id.pop_pay_title)).setText(title);
        tokenGroup = content.findViewById(R.id.pop_pay_tokens);
        pwdEdit = content.findViewById(R.id.pop_pay_pwd);
        // The secure keyboard is attached only when the host is CCRepaymentNextActivity and its
        // helper exists; other activities get the field without it. pay also requires six
        // characters.
        if (activity instanceof CCRepaymentNextActivity && ((CCRepaymentNextActivity) activity).passGuardEridUtils != null) {
            ((CCRepaymentNextActivity) activity).passGuardEridUtils.setPassGuardKeyBoard(pwdEdit, 6);
        }
        content.findViewById(R.id.pop_pay_close).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.pop_pay_submit).setOnClickListener(v -> pay());
        // The last argument makes the popup focusable, so the password field can take input and
        // the back key dismisses the popup.
        bankPopView = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setList(List<UpRepayTokenListItem> list) {
        // A null list is treated as empty, which shows the no-card hint and checks nothing.
        tokens = list == null ? new ArrayList<>() : list;
        tokenGroup.removeAllViews();
        for (int i = 0; i < tokens.size(); i++) {
            RadioButton button = new RadioButton(activity);
            // Ids start at 1 because RadioGroup reports -1 when nothing is checked. For three
            // cards the ids are 1, 2 and 3, and pay subtracts one to get the index. The first card
            // is preselected.
            button.setId(i + 1);
            button.setText(tokens.get(i).bankName + "(" + tokens.get(i).cardNoTail + ")");
            tokenGroup.addView(button);
        }
        if (!tokens.isEmpty()) {
            tokenGroup.check(1);
        }
        content.findViewById(R.id.pop_pay_no_token).setVisibility(tokens.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openPayInfo() {
        ((TextView) content.findViewById(R.id.pop_pay_amount)).setText("¥" + AmountUtils.fentoY(amountFen));
        ((TextView) content.findViewById(R.id.pop_pay_to_card)).setText("还款至" + data.getString("toPayBankName")
                + "(" + CardNoUtils.subCardNoFour(data.getString("toPayAccountNo")) + ")");
        // Any earlier password is cleared each time the popup opens. Showing is skipped when it is
        // already visible, so no second popup appears.
        pwdEdit.setText("");
        if (!bankPopView.isShowing()) {
            bankPopView.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (bankPopView.isShowing()) {
            bankPopView.dismiss();
        }
    }

    private void pay() {
        // With no button checked the id is -1, which is caught here before it is used as an index.
        if (tokenGroup.getCheckedRadioButtonId() < 1) {
            Toast.makeText(activity, "请选择付款银行卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // The string getOutput0 returns is sent as the password, and only a length of exactly 6
        // goes through.
        String pwd = pwdEdit.getOutput0();
        if (pwd.length() != 6) {
            Toast.makeText(activity, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        UpRepayTokenListItem token = tokens.get(tokenGroup.getCheckedRadioButtonId() - 1);
        RequestApi.doUpRepay(activity, data.getString("orderNo"), amountFen, token.tokenId, pwd, new CustomerObserver<ResponseBase>(activity) {
            @Override
            public void onSuccess(ResponseBase rsp) {
                super.onSuccess(rsp);
                // Only the success code closes the popup and finishes the activity. Any other code
                // leaves both open, with whatever the base observer shows.
                if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                    Toast.makeText(activity, "还款成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                    activity.finish();
                }
            }

            @Override
            public void onError(String code, String message) {
                // The password is cleared after an error, so a retry needs fresh input.
                super.onError(code, message);
                pwdEdit.setText("");
            }
        });
    }
}
