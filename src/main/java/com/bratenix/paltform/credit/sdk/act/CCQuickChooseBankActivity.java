/*
 * Lets the user pick one of their bank cards and returns its number to the caller. initData
 * attaches an empty adapter and requests the card list; a successful response with at least one
 * card is filtered down to accounts of type P1 and handed to the adapter. Tapping a row sets
 * result code 101 with the chosen card's number under "cardNo" and closes the screen, while the
 * back key and the return button close it without setting a result.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.QuickChooseBankAdapter;
import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetCardListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;

import java.util.ArrayList;
import java.util.List;

@m_2
public class CCQuickChooseBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = CCQuickChooseBankActivity.class.getSimpleName();

    public a0 _nbs_trace;
    private ListView bankListView;
    private QuickChooseBankAdapter adapter;

    private TextView titleView;
    private TextView returnButton;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_quick_choose_bank;
    }

    @Override
    public void initView() {

        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (TextView) findViewById(R.id.btn_return);

        bankListView = (ListView) findViewById(R.id.quick_choose_bank);
        titleView.setText("快速选择银行卡");

        bankListView.setOnItemClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // The adapter must exist before loadCardList runs, because the response callback writes
        // into it.
        adapter = new QuickChooseBankAdapter(this);
        bankListView.setAdapter(adapter);

        loadCardList();
    }

    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        if (v.getId() == R.id.btn_return) {
            finish();
        }
        b_2.b();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        Intent intent = new Intent();
        // position indexes the list the adapter holds, which this screen fills only with the
        // filtered P1 cards.
        GetCardListItem cardListItem = adapter.getItem(position);
        intent.putExtra("cardNo",cardListItem.cardNo );

        setResult(101, intent);
        mFinish(this);
        b_2.d();
    }


    private void loadCardList() {
        RequestApi.doGetCardList(this, new CustomerObserver<GetCardListRsp>(this) {
            @Override
            public void onSuccess(GetCardListRsp response) {
                super.onSuccess(response);
                // Any other response code, or a null or empty card list, leaves the adapter
                // untouched, so the list keeps whatever it showed before.
                if (CCConstant.HTTP_RESPONSE_CODE.equals(response.getRespCode())) {
                    // inflate data to List
                    if (null != response.cardInfos && response.cardInfos.size() > 0){
                        // If no card has type P1, the adapter receives an empty list and no rows
                        // are shown.
                        adapter.setCardInfos(filterP1Cards(response.cardInfos));
                    }
                }
            }
        });
    }

    /**
     * Keeps the cards whose accountType is exactly P1, in their original order; calling equals on
     * the literal lets a null accountType simply fail the test. For types [P1, P2, P1] the result
     * holds the first and third cards.
     */
    private List<GetCardListItem> filterP1Cards(List<GetCardListItem> cardInfos) {
        List<GetCardListItem> cardListItemList = new ArrayList<>();
        for (int i = 0; i < cardInfos.size(); i++) {
            if ("P1".equals(cardInfos.get(i).accountType)) {
                cardListItemList.add(cardInfos.get(i));
            }
        }
        return cardListItemList;
    }

    /**
     *	 按键静监听
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back closes the screen without setting a result, so the caller gets no card number.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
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
