/*
 * Lets the user pick one of two fixed card types from a grid and, on confirm, opens the
 * amount-selection screen for the stored-value flow. The list is built locally in onCreate, not
 * fetched. onItemClick records the choice in selectItem, has the adapter highlight it, and shows
 * the phone field only for the item with id "2". On confirm, onClick reads selectItem and the
 * phone field; the phone is checked only for that type and only when it is not empty, and the only
 * extra it passes on is that phone number.
 */
package com.bratenix.card.sdk.act.dzk.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.stk.buy.CardStkMoneySelectAct;
import com.bratenix.card.sdk.adapter.CardTypeApapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import com.bratenix.card.sdk.utils.LibUtils;

import java.util.ArrayList;

/**
 * 卡类型选择页面
 */
@m_2
public class FKCardTypeActivity extends CardBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public a0 _nbs_trace;
    private TextView mTitleTv;
    private View mReturnBtn;
    /**
     * Phone input that matters only for the type with id "2"; onItemClick toggles its visibility.
     */
    private EditText mQyPhoneEt;

    private GridView mGridView;
    private CardTypeApapter cardTypeApapter;
    private Button mCardTypeBtn;

    /**
     * Final, so the list handed to the adapter stays the same instance for the life of the
     * activity.
     */
    private final ArrayList<CardTypeStyleItem> cardStyleList = new ArrayList<>();
    /**
     * Stays null until a cell is tapped; confirm still works with nothing selected and then opens
     * the next screen with no extras.
     */
    private CardTypeStyleItem selectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_card_type);

        initView();

        // The ids "1" and "2" are the values that onClick and onItemClick compare against; "2" is
        // the one that turns on the phone field.
        cardStyleList.add(new CardTypeStyleItem("1", "标准福卡", "http://cdn.example/cardstyle/20200928/202009281030085640.png"));
        cardStyleList.add(new CardTypeStyleItem("2", "权益福卡", "http://cdn.example/cardstyle/20220118/202201181446263365.png"));
        initAdapter(cardStyleList);
        c_2.c();
    }


    private void goBack() {
        mfinish();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(ArrayList<CardTypeStyleItem> resultList) {
        mGridView.setSelector(new ColorDrawable(0));
        cardTypeApapter = new CardTypeApapter(this, resultList);
        mGridView.setAdapter(cardTypeApapter);
        mGridView.setOnItemClickListener(this);

    }

    private void initView() {
        mTitleTv = findViewById(R.id.tv_title);
        mQyPhoneEt = findViewById(R.id.card_type_qyphone_et);
        mGridView = findViewById(R.id.chose_card_listView);
        mReturnBtn = findViewById(R.id.btn_return);

        //设置监听
        mReturnBtn.setOnClickListener(this);

        mCardTypeBtn = findViewById(R.id.card_type_confim_btn);
        mCardTypeBtn.setOnClickListener(this);
        //设置标题
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("选择卡类型");
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        if (view.getId() == R.id.btn_return) {
            goBack();
        } else if (view.getId() == R.id.card_type_confim_btn) {
            Intent intent;
            intent = new Intent(FKCardTypeActivity.this, CardStkMoneySelectAct.class);
            // For type "2", an empty phone is allowed and simply sends no extra; a non-empty one
            // must pass LibUtils.isMobileNO, or a toast is shown and nothing opens.
            if (selectItem != null && selectItem.getId().equals("2")) {//权益
                String qyPhone = mQyPhoneEt.getText().toString();
                if (!TextUtils.isEmpty(qyPhone)) {
                    if (!LibUtils.isMobileNO(qyPhone)) {
                        showToast("请输入正确的手机号");
                        // This early return makes the same closing call that the normal path makes
                        // at the end of the method, so it runs once on each path.
                        b_2.b();
                        return;
                    }
                    intent.putExtra("qyPhone", qyPhone);
                }
            }
            // Unlike the theme page, this activity does not finish, so backing out of the next
            // screen returns here with the selection kept.
            startActivity(intent);
        }
        b_2.b();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        // Setting the position and then notifying makes the grid redraw so that the newly tapped
        // cell is highlighted.
        cardTypeApapter.setPosition(position);
        cardTypeApapter.notifyDataSetChanged();
        // Read from the adapter, which was built on cardStyleList, so it matches the tapped cell.
        selectItem = cardTypeApapter.getItem(position);
        if (selectItem.getId().equals("2")) {
            mQyPhoneEt.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the field from the layout; any text already typed stays in it, but
            // onClick reads it only while type "2" is selected.
            mQyPhoneEt.setVisibility(View.GONE);
        }
        b_2.d();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the key is handled only by goBack, which
        // finishes this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }

}
