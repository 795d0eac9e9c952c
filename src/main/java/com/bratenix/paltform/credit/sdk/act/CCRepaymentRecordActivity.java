/*
 * Lists the user's repayment records page by page in a pull-to-load list: initData binds the
 * adapter to recordItems and requests page 1, and each load-more asks for the next page of ten
 * until pageNo times pageSize reaches the server's totalCount. A failed page lowers pageNo so the
 * same page is requested again, and tapping a row opens the detail screen with that row's item.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.RecordAdapter;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayRecordRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.LogUtil;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullFreshListView;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView;

import java.util.ArrayList;

/**
 * 还款记录页面
 */
@m_2
public class CCRepaymentRecordActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
        PullFreshListView.ListViewPlusListener{
    public static final String TAG = "CCRepaymentRecordActivity";
    public a0 _nbs_trace;
    private TextView tv_title;
    private TextView tv_return;
    private PullStickyListView recordListView;
    private RecordAdapter recordAdapter;
    /**
     * Handed to the adapter once in initData; being final, the list object itself is never
     * replaced.
     */
    private final ArrayList<UpRepayRecordItem> recordItems = new ArrayList<>();
    /**
     * Last successful response; onLoadMore reads its totalCount and does nothing while it is null.
     */
    private UpRepayRecordRsp recordRsp;
    private final int pageSize = 10;
    /**
     * 1-based page number, raised in onLoadMore before the request and lowered again on error.
     */
    private int pageNo = 1;
	private final String defaultText = "";

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_repayment_record;
    }

    /**
     * Uses recordListView, so initView must have run before this.
     */
    @Override
    public void initData() {
        recordListView.setLoadEnable(true);
        recordListView.setListViewPlusListener(this);
        recordAdapter = new RecordAdapter(this,recordItems);
        recordListView.setAdapter(recordAdapter);
        loadRecordPage();
    }


    private void loadRecordPage(){
        LogUtil.v(TAG, "page=" + pageSize, isShowLog);
        RequestApi.doUpRepayRecord(this, pageSize, pageNo, new CustomerObserver<UpRepayRecordRsp>(this) {
            @Override
            public void onSuccess(UpRepayRecordRsp upRepayRecordRsp) {
                super.onSuccess(upRepayRecordRsp);
                recordRsp = upRepayRecordRsp;
                // Load-more is stopped before the code check, so the loading state ends on every
                // reply, including replies without the success code.
                recordListView.stopLoadMore();

                if(CCConstant.HTTP_RESPONSE_CODE.equals(recordRsp.getRespCode())){
                 // A non-empty page goes to the adapter through setItemInfos; a null or empty list
                 // only shows the no-more-data toast.
                 if(recordRsp.list != null && recordRsp.list.size()>0){
		             recordAdapter.setItemInfos(recordRsp.list);
	                 recordAdapter.notifyDataSetChanged();
                 } else {
                     showToast("暂时无更多数据");
                 }
                }

            }

            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                // The failed page is asked for again on the next load-more.
                if (pageNo > 1) pageNo--;
                recordListView.stopLoadMore();
            }
        });
    }

    @Override
    public void initView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_return = (TextView)findViewById(R.id.btn_return);
        recordListView = (PullStickyListView)findViewById(R.id.pullStickyListView);
        recordListView.setOnItemClickListener(this);

        tv_title.setText("还款记录");
        tv_return.setOnClickListener(this);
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
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        Bundle data = new Bundle();
        // The adapter's item at the tapped position is passed to the detail screen under the
        // "item" key.
        data.putSerializable("item",recordAdapter.getItem(position));
        openActivity(CCRepaymentRecordDetialActivity.class, data);
        b_2.d();
    }


    @Override
    public void onLoadMore() {
        if(recordRsp != null){
            // Example: with pageSize 10 and totalCount 25, pages 1 to 3 load; at pageNo 3, 30 >=
            // 25, so the toast shows and no request is made.
            if(pageNo * pageSize >= recordRsp.totalCount){
                recordListView.stopLoadMore();
                showToast("暂时无更多数据");
                return;
            }

            pageNo++;
            loadRecordPage();

        }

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
