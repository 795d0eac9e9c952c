/*
 * Shows the user's delivery addresses loaded from the server and lets the user pick, add, edit,
 * delete or set a default one, then hands the order bean back to the caller. onCreate reads the
 * order bean from the intent, initView wires the adapter's row callbacks, and the no-argument
 * doQueryExpressAddress loads the list. Each successful delete or set-default, and each onRestart
 * after the add or edit screen closes, runs that query again. On every load, each row's selected
 * flag is recomputed from the address held in the bean. Both the return button and the back key
 * finish with RESULT_OK and the bean.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardAddressAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.DeleteExpressAddressReq;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.req.QueryExpressAddressReq;
import com.bratenix.card.sdk.entity.req.UpdateExpressAddressReq;
import com.bratenix.card.sdk.entity.rsp.QueryExpressAddressResp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class CardAddressListAct extends CardBaseActivity implements View.OnClickListener {

    // 标题栏布局
    private ImageView btn_return;
    private TextView tvTitle;
    private Button add_address_btn;
    // 列表
    private ListView address_listview;

    /**
     * Created over the empty data list; later loads hand it a new list through setAddressItemList
     * instead of changing this one.
     */
    private CardAddressAdapter personAddressAdapter;
    // 数据源
    private List<QueryExpressAddressItem> data = new ArrayList<>();

    /**
     * Order in progress passed in by the caller; its address item decides which row is marked
     * selected, and it is returned to the caller on every exit path. It stays null if the intent
     * lacks the extra.
     */
    private PreToOrderBean preToOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_address_list);
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        initView();
        // First load; until it succeeds the list shows no rows.
        doQueryExpressAddress();
    }

    // findid，初始化
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        address_listview = findViewById(R.id.address_listview);
        add_address_btn = findViewById(R.id.add_address_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("收货地址");
        btn_return.setVisibility(View.VISIBLE);
        // 监听
        btn_return.setOnClickListener(this);
        add_address_btn.setOnClickListener(this);
        personAddressAdapter = new CardAddressAdapter(this, data);
        address_listview.setAdapter(personAddressAdapter);
        personAddressAdapter.setUpdateAddressListener(new CardAddressAdapter.UpdateAddressListener() {
            @Override
            public void delete(int position) {
                QueryExpressAddressItem item = personAddressAdapter.getItem(position);
                doDeleteExpressAddress(item);
            }

            @Override
            public void update(int position) {
                QueryExpressAddressItem item = personAddressAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Edit mode passes editType 2 plus the item to edit, while the add button passes
                // editType 1 with no item.
                bundle.putInt("editType", 2);
                bundle.putSerializable("queryExpressAddressItem", item);
                openActivity(CardAddPersonAddressAct.class, bundle);
            }

            @Override
            public void itemClick(int position) {
                QueryExpressAddressItem item = personAddressAdapter.getItem(position);
                // Tapping a row makes it the order's address and returns to the caller at once
                // with RESULT_OK.
                preToOrderBean.setQueryExpressAddressItem(item);
                Intent intent = new Intent();
                intent.putExtra("preToOrderBean", preToOrderBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void setDefault(int position) {
                QueryExpressAddressItem item = personAddressAdapter.getItem(position);
                // Calls the one-argument overload, which sends an update request that marks the
                // item as default rather than a query.
                doQueryExpressAddress(item);
            }
        });
    }

    /**
     * 删除收货地址
     */
    private void doDeleteExpressAddress(QueryExpressAddressItem queryExpressAddressItem) {
        // Each request here is built the same way: device id plus a message name string,
        // serialized with gson and sent through doObRequest.
        DeleteExpressAddressReq req = new DeleteExpressAddressReq(getDeviceId_2(), "DeleteExpressAddress.Req");
        req.setId(queryExpressAddressItem.getId());
        req.setUserId(CardConfig.getInstance().userId);
        String s = gson.toJson(req);
        doObRequest(s, new PurchaseObserver<ResponseBaseEntity>(this) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                // Only respCode "0000000" counts as success; any other code leaves the list and
                // the bean unchanged.
                if (responseBaseEntity.getRespCode().equals("0000000")) {
                    showToast("刪除成功");
                    // When the deleted address is the one currently chosen for the order, the
                    // bean's address is cleared so the caller is not handed an address that no
                    // longer exists.
                    if (queryExpressAddressItem.isSelect()) {
                        preToOrderBean.setQueryExpressAddressItem(null);
                    }
                    doQueryExpressAddress();
                }
            }
        });
    }

    /**
     * 设置为默认地址
     */
    private void doQueryExpressAddress(QueryExpressAddressItem expressAddressItem) {
        // Copies the item's fields into the update unchanged except design, which is set to "1" to
        // make it the default.
        UpdateExpressAddressReq req = new UpdateExpressAddressReq(getDeviceId_2(), "UpdateExpressAddress.Req");
        req.setId(expressAddressItem.getId());
        req.setUsername(expressAddressItem.getUsername());
        req.setDeaddress(expressAddressItem.getDeaddress());
        req.setDelocation(expressAddressItem.getDelocation());
        req.setTelephone(expressAddressItem.getTelephone());
        req.setDesign("1");
        req.setUserid(CardConfig.getInstance().userId);
        String s = gson.toJson(req);
        doObRequest(s, new PurchaseObserver<QueryExpressAddressResp>(this) {
            @Override
            public void onSuccess(QueryExpressAddressResp queryExpressAddressResp) {
                super.onSuccess(queryExpressAddressResp);
                if (queryExpressAddressResp.getRespCode().equals("0000000")) {
                    showToast("设置成功");
                    // The local item is also marked default and becomes the order's address, so
                    // the following reload shows it as the selected row.
                    expressAddressItem.setDesign("1");
                    preToOrderBean.setQueryExpressAddressItem(expressAddressItem);
                    doQueryExpressAddress();
                }
            }
        });
    }

    /**
     * 查询用户的收货地址
     */
    private void doQueryExpressAddress() {
        QueryExpressAddressReq req = new QueryExpressAddressReq(getDeviceId_2(), "QueryExpressAddress.Req");
        req.setUserid(CardConfig.getInstance().userId);
        String s = gson.toJson(req);
        doObRequest(s, new PurchaseObserver<QueryExpressAddressResp>(this) {
            @Override
            public void onSuccess(QueryExpressAddressResp queryExpressAddressResp) {
                super.onSuccess(queryExpressAddressResp);
                if (queryExpressAddressResp.getRespCode().equals("0000000")) {
                    // Replaces the data with the server list; the adapter is given this new list
                    // just below.
                    data = queryExpressAddressResp.getExpressAddressDtos();
                    for (QueryExpressAddressItem item : data) {
                        // A row is selected only when the bean holds an address and
                        // QueryExpressAddressItem.equals matches it; with no address in the bean,
                        // no row is selected.
                        boolean select = preToOrderBean.getQueryExpressAddressItem() != null && item.equals(preToOrderBean.getQueryExpressAddressItem());
                        item.setSelect(select);
                    }
                    personAddressAdapter.setAddressItemList(data);
                    personAddressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            // Return button goes through goBack so the caller still receives the bean, including
            // any address cleared or changed here.
            goBack();
        } else if (id == R.id.add_address_btn) {
            Bundle bundle = new Bundle();
            bundle.putInt("editType", 1);
            openActivity(CardAddPersonAddressAct.class, bundle);
        }
    }

    private void goBack() {
        // Sends RESULT_OK even when no row was tapped.
        Intent intent = new Intent();
        intent.putExtra("preToOrderBean", preToOrderBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key is routed to goBack so the result is set; returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from the add or edit screen, so new or changed addresses appear.
        doQueryExpressAddress();
    }

}
