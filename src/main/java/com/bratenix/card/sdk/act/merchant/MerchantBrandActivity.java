/*
 * Shows one brand's header and a paged, pull-to-refresh list of merchants under that brand.
 * onCreate takes a serialized MerchantEntity from the intent and keeps its brand item and
 * coordinates. Every request in queryEnterMerchants reuses those values. currentNum and totalCount
 * are shared by addPage, initializeList, queryEnterMerchants and updateAdapter: page 1 replaces
 * the list, and later pages are appended. Tapping a row packs that row into a new MerchantEntity
 * and opens MerchantDetialActivity.
 */
package com.bratenix.card.sdk.act.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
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
import com.bratenix.card.sdk.adapter.CardMerchantAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.GdLatLong;
import com.bratenix.card.sdk.entity.MerchantEntity;
import com.bratenix.card.sdk.entity.req.QueryEnterMerchantsReq;
import com.bratenix.card.sdk.entity.rsp.QueryEnterMerchantsRsp;
import com.bratenix.card.sdk.entity.rsp.item.EnterBrandMerchantItem;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.LocationUtil;
import com.bratenix.core.utils.GlideUtils;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * @Description: 品牌商户
 */
@m_2
public class MerchantBrandActivity extends CardBaseActivity implements OnItemClickListener {
    public a0 _nbs_trace;
    private ImageView btn_return, merchant_brand_img;
    private LinearLayout merchant_brand_yh_layout;
    private TextView tv_title, merchant_brand_name, merchant_brand_info, merchant_brand_detial;
    /**
     * Copied once from the incoming entity, converted with LocationUtil.bd_encrypt before each
     * request, and passed unchanged to the detail screen.
     */
    private double actLatitude, actLongitude;
    /**
     * The page number sent to the server. A value of 1 tells updateAdapter and the empty-result
     * branch to replace the list instead of appending.
     */
    private int currentNum = 1;  //当前第几页
    private final int showNum = 10;  //每页展示量
    /**
     * These fixed values, together with shopType, shopExchangeType and offlineConsumptionPatterns,
     * are copied into every request unchanged.
     */
    private final String cityId = "13";  //城市id
    private final String districtId = "";//区域ID
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private CardMerchantAdapter merchantAdapter;
    private final String shopType = "";  //  商铺类型
    private final String shopExchangeType = "2";//商铺排序方式
    //商户名称
    private String shopName = "";
    //线下消费方式
    private final String offlineConsumptionPatterns = "";
    private int readitem = 0;
    /**
     * Parsed from the response's showNum field, and compared with currentNum in addPage as a page
     * limit. initializeList resets it to 0.
     */
    private int totalCount = 0;
    private MerchantEntity merchantEntity;
    private EnterBrandMerchantItem brandMerchantItem;

    /**
     * The bundle must carry a serializable MerchantEntity under "merchantEntity". Without it,
     * onCreate only shows an error toast.
     */
    public static void startMerchantBrand(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MerchantBrandActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_merchant_brand);
        // Sets up the status bar with dark text and offsets title_bar below it, which needs the
        // content view set just above.
        ImmersionBar.with(this).reset().titleBar(R.id.title_bar).statusBarDarkFont(true).init();
        if (getIntent().hasExtra("merchantEntity")) {
            // Assumes the entity and its brand item are non-null, because both are dereferenced
            // immediately.
            merchantEntity = (MerchantEntity) getIntent().getExtras().getSerializable("merchantEntity");
            brandMerchantItem = merchantEntity.getBrandMerchantItem();
            actLatitude = merchantEntity.getLatitude();
            actLongitude = merchantEntity.getLongitude();
            shopName = brandMerchantItem.getMerchantName();
        } else {
            // The Handler posts on the current thread's looper and shows the toast 2000 ms later.
            // Returning here skips initView, so no views are bound and no request is sent. c_2.c()
            // also runs on this path, so both exits of onCreate reach it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("传递参数有误，请重试");
                }
            }, 2000);
            c_2.c();
            return;
        }
        initView();
        c_2.c();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_return = (ImageView) findViewById(R.id.btn_return);

        merchant_brand_img = (ImageView) findViewById(R.id.merchant_brand_img);
        merchant_brand_name = (TextView) findViewById(R.id.merchant_brand_name);
        merchant_brand_info = (TextView) findViewById(R.id.merchant_brand_info);
        merchant_brand_detial = (TextView) findViewById(R.id.merchant_brand_detial);

        merchant_brand_yh_layout = (LinearLayout) findViewById(R.id.merchant_brand_yh_layout);

        tv_title.setText("品牌商户");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.brand_refresh_layout);


        // The brand picture loads only for a non-empty URL, using card_icon_merchant as
        // placeholder and error image with corner value 10.
        if (!TextUtils.isEmpty(brandMerchantItem.getBrandDiscountPic())) {
            String url = brandMerchantItem.getBrandDiscountPic();
            GlideUtils.loadRoundCircleImage(this, url, merchant_brand_img, R.drawable.card_icon_merchant, R.drawable.card_icon_merchant, 10);
        }
        if (!TextUtils.isEmpty(brandMerchantItem.getMerchantName())) {
            merchant_brand_name.setText(brandMerchantItem.getMerchantName());
        }
        // The promotion block shows only when the brand has activity text. The time line joins the
        // start and end values with "~".
        if (!TextUtils.isEmpty(brandMerchantItem.getPreferentialActivities())) {
            merchant_brand_yh_layout.setVisibility(View.VISIBLE);
            merchant_brand_info.setText(brandMerchantItem.getPreferentialActivities());
            merchant_brand_detial.setText("优惠时间:" + brandMerchantItem.getActivitiesStarttime() + "~" + brandMerchantItem.getActivitiesEndtime());
        } else {
            merchant_brand_yh_layout.setVisibility(View.GONE);
        }

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // Calls finish() directly. onKeyDown below just delegates to super, so the back
                // key also gets default handling.
                finish();
                b_2.b();
            }
        });
        initRefreshLayout();
    }


    private void initRefreshLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initRefreshLayout runs once from initView, so the adapter is created once and then
        // reused for replacing and appending.
        if (merchantAdapter == null) {
            merchantAdapter = new CardMerchantAdapter(R.layout.card_item_merchant_layout);
            recyclerView.setAdapter(merchantAdapter);
        }
        merchantAdapter.setOnItemClickListener(this);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setArrowResource(R.drawable.card_icon_home_refresh);
        classicsHeader.setProgressResource(R.drawable.card_icon_home_refresh);

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setArrowResource(R.drawable.card_icon_home_refresh);
        classicsFooter.setProgressResource(R.drawable.card_icon_home_refresh);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Closes the footer immediately. addPage then decides whether more pages exist.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(0);
            addPage();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the header first, then reloads from page 1 through initializeList.
            refreshLayout.finishRefresh();
            //加载第一页
            initializeList();
        });
        queryEnterMerchants();
    }

    private void initializeList() {
        // Resetting currentNum to 1 makes the response replace the list. totalCount stays 0 until
        // that response arrives, so a load-more in between stops. Load-more is re-enabled because
        // addPage may have switched it off.
        currentNum = 1;
        totalCount = 0;
        smartRefreshLayout.setEnableLoadMore(true);
        queryEnterMerchants();
    }

    //刷新视图
    private void addPage() {
        // currentNum follows the rows loaded, so a page that failed is asked for again. Example
        // with totalCount 3: after page 1, currentNum becomes 2 and that page loads. After page 3
        // it becomes 4 and loading stops. Before any response totalCount is 0, so nothing more
        // loads.
        boolean hasMoreData = false;//判断是还有更多的数据
        currentNum = (merchantAdapter.getData().size() + showNum - 1) / showNum + 1;
        // Compares a page number with totalCount. For example, 12 loaded rows give currentNum 3,
        // which loads only if totalCount is at least 3.
        if (currentNum <= totalCount) {
            hasMoreData = true;
        } else {
            hasMoreData = false;
        }
        if (!hasMoreData) {
            showToast("暂时无更多数据");
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        //加载更多
        queryEnterMerchants();
    }

    private void queryEnterMerchants() {
        // The converted coordinates come back as an array: index 0 is used as latitude and index 1
        // as longitude. They are recomputed from the unchanged stored values on every call.
        double[] doubles = LocationUtil.bd_encrypt(actLatitude, actLongitude);
        GdLatLong gdLatLong = new GdLatLong(doubles[0], doubles[1]);
        QueryEnterMerchantsReq req = new QueryEnterMerchantsReq(getDeviceId_2(), "QueryNewEnterMerchants.Req");
        req.setCurrentNum(currentNum);
        req.setShowNum(showNum);
        req.setUserLatitude(gdLatLong.latitude + "");
        req.setUserLongitude(gdLatLong.longitude + "");
        req.setCityId(cityId);
        req.setDistrictId(districtId);
        req.setShopType(shopType);
        req.setSortingWay(shopExchangeType);
        req.setOfflineConsumptionPatterns(offlineConsumptionPatterns);
        if (!TextUtils.isEmpty(shopName)) {
            req.setMerchantName(shopName);
        }
        // Every page is requested with the brand item's enterMerchantid.
        req.setEnterMerchantid(brandMerchantItem.getEnterMerchantid());
        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req),
                new PurchaseObserver<QueryEnterMerchantsRsp>(this) {
            @Override
            public void onSuccess(QueryEnterMerchantsRsp rsp) {
                super.onSuccess(rsp);
                //刷新视图
                if (rsp.getEnterShops() != null && rsp.getEnterShops().size() > 0) {
                    updateAdapter(rsp.getEnterShops(), rsp.getCurrentNum(), rsp.getShowNum());
                } else if (MerchantBrandActivity.this.currentNum == 1) {
                    merchantAdapter.setNewInstance(null);
                }
            }
        });


    }

    /**
     * The currentNum and showNum parameters are strings from the response and shadow the fields,
     * which is why the field is read as this.currentNum. Integer.parseInt throws
     * NumberFormatException on non-numeric text. For example, showNum "3" sets totalCount to 3.
     */
    private void updateAdapter(List<QueryEnterMerchantItem> mEnterShops, String currentNum, String showNum) {
        readitem += Integer.parseInt(currentNum);
        totalCount = Integer.parseInt(showNum);
        //首页显示刷新数据后的内容
        if (this.currentNum == 1) {
            merchantAdapter.setNewInstance(mEnterShops);
        } else {
            merchantAdapter.addData(mEnterShops);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // The position indexes the adapter's current data, so it matches the row that was tapped.
        QueryEnterMerchantItem itemData = merchantAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        MerchantEntity merchantEntity = new MerchantEntity();
        merchantEntity.setQueryEnterMerchantItem(itemData);
        // Address, city and shopType are fixed values, and the coordinates are this screen's own
        // rather than the tapped merchant's.
        merchantEntity.setAddress("121212");
        merchantEntity.setCity("北京市");
        merchantEntity.setLatitude(actLatitude);
        merchantEntity.setLongitude(actLongitude);
        merchantEntity.setShopType("");
        bundle.putSerializable("merchantEntity", merchantEntity);
        MerchantDetialActivity.startMerchantDetial(this, bundle);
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
