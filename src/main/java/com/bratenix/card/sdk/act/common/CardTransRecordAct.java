/*
 * Lists a card's transactions page by page and opens the detail screen for a tapped row. onCreate
 * reads "type" and "cardNo", builds the list, then requests page 1. Each successful reply appends
 * its rows to the adapter and stores the server's page count in totalCount. Pulling up triggers
 * addPage, which works out the next page from the rows already held and either requests it or
 * turns load-more off once past the last page. Pull-down refresh is disabled and nothing here
 * clears the adapter, so rows only accumulate.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardTransRecordAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.GetYFCardBillInfoReq;
import com.bratenix.card.sdk.entity.rsp.GetYFCardBillInfoRsp;
import com.bratenix.card.sdk.entity.rsp.item.GetYFCardBillInfoItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.DateUtils;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@m_2
public class CardTransRecordAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;
    /**
     * Starts at 1 so the request sent from onCreate fetches the first page; later values come only
     * from addPage.
     */
    private int currentPage = 1;//当前第几页
    /**
     * Rows per page as used by addPage; the request sends the literal "10", so the two must change
     * together.
     */
    private final int pagecount = 10;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    private View btn_return;
    private SmartRefreshLayout smartRefreshLayout;
    private GetYFCardBillInfoRsp cardTransDetailCardDetailResponce;//实体类
    private ArrayList<GetYFCardBillInfoItem> billItems;//交易明细
    private CardTransRecordAdapter transactionAdapter;
    /**
     * Set from getPageCount(), so it counts pages and is compared with currentPage, not with rows;
     * it stays 0 until the first successful reply.
     */
    private int totalCount;
    private ImageView no_details_IV;
    private String cardNo;
    private String type;
    /**
     * The page follows the rows loaded, so a page that failed is asked for again. With a page
     * count of 3 and 30 rows, load-more sets currentPage to 4, which is over 3, so no request is
     * sent and M(false) is called.
     */
    private void addPage() {
        // Rows divided by page size, rounded up, plus one: 25 rows give (25+9)/10+1 = 4, 20 rows
        // give 3, and an empty adapter gives 1.
        currentPage = (transactionAdapter.getData().size() + pagecount - 1) / pagecount + 1;
        if (
                currentPage > totalCount) {
            showToast("暂时无更多数据");
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // Turned on again each time so the footer stays active while pages remain.
            smartRefreshLayout.setEnableLoadMore(true);
            dogetCardTransDetialList();
        }
    }
    /**
     * 交易记录列表
     */
    private void dogetCardTransDetialList() {
        GetYFCardBillInfoReq request = new GetYFCardBillInfoReq(getDeviceId_2(), "GetYFCardBillInfo.Req");
        // Spaces are stripped, so "1234 5678" is sent as "12345678".
        request.setCardNumber(cardNo.replace(" ", ""));
        request.setCurrentPage(""+currentPage);
        request.setPageSize("10");
        // The end date comes from DateUtils.getStringDate() at the moment the request is built.
        request.setEndDate(DateUtils.getStringDate());
        request.setStartDate("");
        Gson gson = this.gson;
        // Any non-null Gson passes the instanceof test, so the body is built by g_2.j.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<GetYFCardBillInfoRsp>(CardTransRecordAct.this) {
            @Override
            public void onSuccess(GetYFCardBillInfoRsp o) {
                super.onSuccess(o);
                cardTransDetailCardDetailResponce = o;
                // Only "0000000" is success; any other code shows the server's respDesc as a toast
                // and leaves the list state unchanged.
                if (cardTransDetailCardDetailResponce.getRespCode().equals("0000000")) {
                    // billItems and totalCount are overwritten by each page, so billItems holds
                    // only the latest page while the adapter keeps all rows loaded so far.
                    billItems = cardTransDetailCardDetailResponce.getBillItems();
                    totalCount = cardTransDetailCardDetailResponce.getPageCount();
                    if (cardTransDetailCardDetailResponce.getBillItems() != null && cardTransDetailCardDetailResponce.getBillItems().size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // addData appends, so page 2's rows follow page 1's, and the next addPage
                        // calculation counts them.
                        transactionAdapter.addData(cardTransDetailCardDetailResponce.getBillItems());
                    }else{
                        // An empty page hides the whole refresh layout, including rows from
                        // earlier pages and the pull-up footer.
                        smartRefreshLayout.setVisibility(View.GONE);

                    }


                } else {
                    showToast(cardTransDetailCardDetailResponce.getRespDesc());
                }

            }
        });

    }
    /**
     * 初始化RecyclerView
     */
    private void initRefershLayout() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built only once, before any reply has arrived, so billItems still holds
        // its initial value here; every later row reaches the adapter through addData.
        if (transactionAdapter == null) {
            transactionAdapter = new CardTransRecordAdapter(R.layout.card_item_trans_record, billItems);
            recyclerView.setAdapter(transactionAdapter);
        }
        // 替换默认的刷新头部图标
        ClassicsHeader header = new ClassicsHeader(this);
        header.setArrowResource(R.drawable.card_icon_home_refresh);
        header.setProgressResource(R.drawable.card_icon_home_refresh);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setArrowResource(R.drawable.card_icon_home_refresh);
        footer.setProgressResource(R.drawable.card_icon_home_refresh);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // Load-more starts on and addPage later switches it off or back on, while refresh stays
        // off throughout.
        smartRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
        smartRefreshLayout.setEnableRefresh(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                refreshLayout.finishLoadMore(0);
                // The line above closes the footer with no delay before addPage sends anything, so
                // the footer does not wait for the reply.
                addPage();
            }
        });

        // The position indexes the adapter's accumulated data and not billItems, so a row from any
        // loaded page resolves to its own item.
        transactionAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetYFCardBillInfoItem item=transactionAdapter.getData().get(position);
            Bundle bundle=new Bundle();
            // The keys "item", "cardNo" and "type" must match what CardTransDetialAct reads;
            // cardNo is stored with putSerializable, but it is a String, so the reader's getString
            // still returns it.
            bundle.putSerializable("item",item);
            bundle.putSerializable("cardNo", cardNo);
            bundle.putString("type",type);
            openActivity(CardTransDetialAct.class,bundle);
        });
    }
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        no_details_IV = (ImageView) findViewById(R.id.no_details_IV);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("交易记录");
        no_details_IV.setVisibility(View.GONE);


        btn_return.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        // Runs last because it uses recyclerView and smartRefreshLayout, which are found above.
        initRefershLayout();



    }

    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        if (view.getId() == R.id.btn_return) {
            mfinish();
        }
        b_2.b();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_trans_record);
        Bundle bundle=getIntent().getExtras();
        // Extras are read before initView and before the first request, which uses cardNo; without
        // extras, type and cardNo stay null.
        if(bundle!=null){
            type=bundle.getString("type");
            cardNo=bundle.getString("cardNo");
        }
        initView();
        // Loads page 1, since currentPage still holds its starting value.
        dogetCardTransDetialList();
        c_2.c();
    }
    /**
     * 返回键关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through mfinish and returns true, so the default handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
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
