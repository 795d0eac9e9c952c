/*
 * Shows one repayment record passed in the launching intent under the "item" extra, filling each
 * detail row from its fields. BaseActivity calls intiLayout, initView and initData in that order,
 * so the views exist before initData looks them up.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.utils.AmountUtils;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;

/**
 * 还款记录详情（extra "item"）
 */
public class CCRepaymentRecordDetialActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_repayment_record_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("还款详情");
        findViewById(R.id.btn_return).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The amount goes from fen to yuan, so txnAmt "12345" shows "¥123.45". The time is parsed
        // as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss.
        UpRepayRecordItem item = (UpRepayRecordItem) getIntent().getSerializableExtra("item");
        // Without the extra the cast yields null, and the page keeps the layout's own text.
        if (item == null) {
            return;
        }
        ((TextView) findViewById(R.id.record_detail_amount)).setText("¥" + AmountUtils.fentoY(item.txnAmt));
        ((TextView) findViewById(R.id.record_detail_status)).setText(item.statusDesc);
        ((TextView) findViewById(R.id.record_detail_card)).setText("还款信用卡：" + item.bankName + "(" + CardNoUtils.subCardNoFour(item.accountNo) + ")");
        ((TextView) findViewById(R.id.record_detail_pay_card)).setText("付款银行卡：" + item.payCardName);
        ((TextView) findViewById(R.id.record_detail_time)).setText("还款时间：" + DateUtils.formatStringToString(item.txnTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        ((TextView) findViewById(R.id.record_detail_order)).setText("订单号：" + item.orderNo);
    }
}
