/*
 * Shows a list of companies that the caller passes in through the intent and returns the tapped
 * company to the caller with result code 1321. The add button opens the company registration
 * screen, forwarding the order bean it received; that screen is started without a result, so
 * nothing comes back here from it.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardCompanyAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.rsp.item.GetCompanyItem;

import java.util.List;

/**
 * 选择企业界面
 */
public class CardChooseCompanyAct extends CardBaseActivity implements View.OnClickListener {

    // 标题栏布局
    private ImageView btn_return;
    private TextView tvTitle;
    // 企业列表
    private ListView choose_company_listview;
    /**
     * Built over the same companyInfos list that the row click handler indexes, so row positions
     * match list indexes.
     */
    private CardCompanyAdapter chooseCompanyAdapter;
    // 数据源
    private List<GetCompanyItem> companyInfos;

    // 新增常用企业按钮
    private Button choose_company_add;

    /**
     * Only forwarded to the registration screen; never read here.
     */
    private PreToOrderBean preToOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_choose_company);
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        if (getIntent().hasExtra("companyInfos")) {
            // Unchecked cast from the bundle. If the extra is absent, the field stays null and
            // that null is what the adapter receives.
            companyInfos = (List<GetCompanyItem>) getIntent().getExtras().getSerializable("companyInfos");
        }
        initView();
    }

    private void initView() {
        btn_return = findViewById(R.id.btn_return);
        tvTitle = findViewById(R.id.tv_title);
        choose_company_listview = findViewById(R.id.choose_company_listview);
        // 新增常用企业
        choose_company_add = findViewById(R.id.choose_company_add);
        // 控件监听
        btn_return.setOnClickListener(this);
        choose_company_add.setOnClickListener(this);
        choose_company_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes companyInfos directly, which relies on the adapter showing the
                // list in its given order.
                GetCompanyItem companyInfo_ = companyInfos.get(position);
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("companyInfo", companyInfo_);
                intent.putExtras(b);
                // Custom result code 1321 rather than RESULT_OK; the caller must check for this
                // code to read the "companyInfo" extra.
                setResult(1321, intent);
                mfinish();
            }
        });
        // 初始化
        chooseCompanyAdapter = new CardCompanyAdapter(this, companyInfos);
        choose_company_listview.setAdapter(chooseCompanyAdapter);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("常用企业");
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.choose_company_add) {
            // 新增常用
            Intent intent = new Intent(this, CardRegisterCompanyAct.class);
            // Forwarded so the registration screen has the same order context; started with
            // startActivity, so no result returns here.
            intent.putExtra("preToOrderBean", preToOrderBean);
            startActivity(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

}
