/*
 * Shows a paged, searchable list of merchants near a location passed in as a MerchantEntity extra,
 * and opens a detail screen for a tapped merchant. onCreate reads the coordinates. initView then
 * wires the search field, the search icon and the back button, and initRefreshLayout sets up the
 * list and pull-to-refresh and fires the first query. Every load goes through queryEnterMerchants,
 * whose success callback hands rows to updateAdapter. currentNum, totalCount and shopName are the
 * shared state that decides which page is requested and whether rows replace or extend the list.
 * Pull-down refresh and a new search both restart at page one through initializeList, while
 * pull-up goes through addPage.
 */
package com.bratenix.card.sdk.act.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardMerchantAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.GdLatLong;
import com.bratenix.card.sdk.entity.MerchantEntity;
import com.bratenix.card.sdk.entity.req.QueryEnterMerchantsReq;
import com.bratenix.card.sdk.entity.rsp.QueryEnterMerchantsRsp;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.LocationUtil;

import java.util.List;

/**
 * 商户搜索
 */
public class MerchantSearchActivity extends CardBaseActivity implements OnItemClickListener{

    private TextView tv_title;
    private ImageView btn_return;
    private EditText merchant_search_et;
    private ImageView merchant_search_img;
    private RecyclerView recyclerView;
    private CardMerchantAdapter merchantAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page requested by the next query, starting at 1; a value of 1 also tells updateAdapter to
     * replace the list rather than append to it.
     */
    private int currentNum = 1;//当前页码
    private final int showNum = 10;//每页商户数量
    /**
     * Upper bound on page numbers checked by addPage; it is 0 until the first non-empty response,
     * after which updateAdapter sets it from the response's showNum field.
     */
    private int totalCount;//总页数
    private double actLatitude;//附近商户 纬度
    private double actLongitude;//附近商户 经度
    private final String cityId = "13";//附近商户  城市id
    private final String districtId = "";//附近商户区域id
    private final String shopType = "";//附近商户类型
    private final String shopExchangeType = "2";//附近商户排序
    /**
     * Name filter; it stays empty until a non-empty search is made, and it is only put on the
     * request when non-empty.
     */
    private String shopName = "";//附近商户商户名
    private final String offlineConsumptionPatterns = "";//附近商户付款方式 离线在线
    /**
     * Running sum of the response currentNum values over all loaded pages; nothing else in this
     * class reads it.
     */
    private int readitem = 0;//已读取的条数
    private MerchantEntity merchantEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_merchant_search);
        // Without the extra, the coordinates stay 0.0 and the first query still runs with them;
        // the toast is only posted two seconds later.
        if (getIntent().hasExtra("merchantEntity")){
            merchantEntity = (MerchantEntity)getIntent().getExtras().getSerializable("merchantEntity");
            actLatitude = merchantEntity.getLatitude();
            actLongitude = merchantEntity.getLongitude();
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("传递参数有误，请重试");
                }
            },2000);
        }
        initView();
    }


    private void addPage(){
        // The next page is derived from the rows already shown, not from currentNum: with 20 rows,
        // (20 + 9) / 10 + 1 = 3; with 25 rows (a partial last page), (25 + 9) / 10 + 1 = 4.
        currentNum = (merchantAdapter.getData().size() + showNum - 1) / showNum + 1;
        // Past the last page, load-more is switched off so the footer stops triggering; a refresh
        // or a new search turns it back on.
        if (currentNum > totalCount){
            showToast("暂时无更多数据");
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
            queryEnterMerchants();
        }
    }

    private void initView(){
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_return = (ImageView)findViewById(R.id.btn_return);
        merchant_search_et = (EditText)findViewById(R.id.merchant_search_et);
        merchant_search_img = (ImageView)findViewById(R.id.merchant_search_img);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.brand_refresh_layout);

        tv_title.setText("附近商户");
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        merchant_search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查询按钮
                searchList();
            }
        });

        merchant_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchList();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        //初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created only once, so running this setup again keeps the rows already
        // loaded.
        if(merchantAdapter == null){
            merchantAdapter = new CardMerchantAdapter(R.layout.card_item_merchant_layout);
            recyclerView.setAdapter(merchantAdapter);
        }
        merchantAdapter.setOnItemClickListener(this);

        ClassicsHeader heads = new ClassicsHeader(this);
        heads.setArrowResource(R.drawable.card_icon_home_refresh);
        heads.setProgressResource(R.drawable.card_icon_home_refresh);
        ClassicsFooter fooder = new ClassicsFooter(this);
        fooder.setArrowResource(R.drawable.card_icon_home_refresh);
        fooder.setProgressResource(R.drawable.card_icon_home_refresh);

        smartRefreshLayout.setRefreshHeader(heads);
        smartRefreshLayout.setRefreshFooter(fooder);
        smartRefreshLayout.setRefreshHeader(heads);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // The footer and header animations are finished at once rather than when the response
        // arrives.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(0);
            addPage();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            initializeList();
        });

        // Loads page one as soon as the screen opens, using whatever coordinates onCreate set.
        queryEnterMerchants();
    }

    //刷新数据
    private void initializeList(){
        // totalCount is cleared and load-more re-enabled so a new search or refresh is not blocked
        // by the previous result's page limit.
        currentNum = 1;
        totalCount = 0;
        smartRefreshLayout.setEnableLoadMore(true);
        queryEnterMerchants();
    }

    /***
     *查询附近商户接口
     */
    private void queryEnterMerchants() {
        // The first two values of the bd_encrypt result become the latitude and longitude sent
        // with the request, as strings.
        double[] ds = LocationUtil.bd_encrypt(actLatitude, actLongitude);
        GdLatLong gll = new GdLatLong(ds[0], ds[1]);
        QueryEnterMerchantsReq queryEnterMerchantsReq = new QueryEnterMerchantsReq(getDeviceId_2(), "QueryNewEnterMerchants.Req");
        queryEnterMerchantsReq.setCurrentNum(currentNum);
        queryEnterMerchantsReq.setShowNum(showNum);//每页请求数量
        queryEnterMerchantsReq.setUserLatitude(gll.latitude+"");
        queryEnterMerchantsReq.setUserLongitude(gll.longitude+"");
        queryEnterMerchantsReq.setCityId(cityId);
        queryEnterMerchantsReq.setDistrictId(districtId);
        queryEnterMerchantsReq.setShopType(shopType);
        queryEnterMerchantsReq.setStopEquityType("");
        if(!TextUtils.isEmpty(shopName)){
            queryEnterMerchantsReq.setShopName(shopName);
        }
        queryEnterMerchantsReq.setSortingWay(shopExchangeType);
        queryEnterMerchantsReq.setOfflineConsumptionPatterns(offlineConsumptionPatterns);
        doObRequest(gson.toJson(queryEnterMerchantsReq), new PurchaseObserver<QueryEnterMerchantsRsp>(this) {
            @Override
            public void onSuccess(QueryEnterMerchantsRsp t) {
                super.onSuccess(t);
                // An empty page clears the list only when it was page one; an empty later page
                // leaves the shown rows untouched.
                if(t.getEnterShops()!=null && t.getEnterShops().size()>0){
                    updateAdapter(t.getEnterShops(), t.getCurrentNum(), t.getShowNum());
                }else if (MerchantSearchActivity.this.currentNum == 1){
                    merchantAdapter.setNewInstance(null);
                }
            }

        });
    }


    /***
     * 列表复用adater修改
     * @param list
     * @param currentNum
     */
    private void updateAdapter(List<QueryEnterMerchantItem> list, String currentNum, String showNum) {
        // Both arguments go through Integer.parseInt, so a null or non-numeric value in the
        // response throws NumberFormatException here.
        readitem = readitem + Integer.parseInt(currentNum);
        totalCount = Integer.parseInt(showNum);
        // Page one replaces the whole list, so a new search or refresh discards earlier results;
        // later pages are appended.
        if (this.currentNum == 1) {
            merchantAdapter.setNewInstance(list);
        } else {
            merchantAdapter.addData(list);
        }
    }

    /**
     * 搜索查询
     */
    private void searchList(){
        String inputName = merchant_search_et.getText().toString();
        // An empty field leaves shopName as it was, so a filter from an earlier search stays in
        // force.
        if (TextUtils.isEmpty(inputName)){
            showToast("请输入要搜索的内容");
            return;
        }else {
            //执行筛选
            shopName = inputName;
            initializeList();
        }
    }

    /**
     * The bundle should carry a serializable MerchantEntity under the key merchantEntity, which
     * onCreate reads for the coordinates.
     */
    public static void startMerchantSearch(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity,MerchantSearchActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        List<QueryEnterMerchantItem> childList = merchantAdapter.getData();
        QueryEnterMerchantItem queryEnterMerchantItem = childList.get(position);
        Bundle bundle = new Bundle();
        // A fresh entity is built for the detail screen, carrying the tapped item and this
        // screen's coordinates instead of reusing the one received in onCreate; it goes under the
        // same merchantEntity key this activity itself reads.
        MerchantEntity merchantEntity = new MerchantEntity();
        merchantEntity.setQueryEnterMerchantItem(queryEnterMerchantItem);
        merchantEntity.setAddress("121212");
        merchantEntity.setCity("北京市");
        merchantEntity.setLatitude(actLatitude);
        merchantEntity.setLongitude(actLongitude);
        merchantEntity.setShopType("");
        bundle.putSerializable("merchantEntity",merchantEntity);
        MerchantDetialActivity.startMerchantDetial(this,bundle);
    }


}
