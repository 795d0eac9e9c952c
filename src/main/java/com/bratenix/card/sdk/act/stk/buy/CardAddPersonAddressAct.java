/*
 * Form for adding or editing a delivery address. onCreate reads editType, where 2 pre-fills the
 * form from a passed item, and starts a worker thread. That thread parses province_data.json into
 * three parallel lists and posts MSG_LOAD_SUCCESS to a main-thread Handler, which sets isLoaded.
 * Only after that does a tap on the area row open a three-level picker, which writes the joined
 * names into the location field. Submit checks the fields in a fixed order, then sends a save
 * request (editType 1) or an update request (any other value). A response code of "0000000" shows
 * a toast and closes the screen.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.b_2;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CityJsonEntity;
import com.bratenix.card.sdk.entity.req.UpdateExpressAddressReq;
import com.bratenix.card.sdk.entity.rsp.QueryExpressAddressResp;
import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.GetJsonDataUtil;
import com.bratenix.card.sdk.utils.LibUtils;

import j.a_2;

import java.util.ArrayList;
import java.util.List;

import l.e_2;

/**
 * 添加配送地址
 */
@m_2
public class CardAddPersonAddressAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;
    private ImageView btn_return;
    private TextView tvTitle;
    private RelativeLayout person_addaddress_ll;
    private EditText person_addaddress_name_et;
    private EditText person_addaddress_phone_et;
    private TextView person_addaddress_location_et;
    private EditText person_addaddress_detial_et;
    private CheckBox person_addaddress_default_cb;
    private Button person_addaddress_btn;
    private String username;
    private String telephone;
    private String deaddress;
    private String address;
    private String delocation;
    /**
     * "1" when the default checkbox is checked, "0" otherwise, and sent as is. Edit mode does not
     * pre-fill it, so an edit sends "0" unless the user checks the box.
     */
    private String design = "0";

    /**
     * The 1 here is always overwritten in onCreate by the "editType" extra, which falls back to 0
     * when absent.
     */
    private int editType = 1;// 1->添加 2->修改

    /**
     * Set only in edit mode. Its id goes into the update request.
     */
    QueryExpressAddressItem queryExpressAddressItem;

    private CityJsonEntity.ProvinceEntity provinceBean;
    private CityJsonEntity.ProvinceEntity.CityEntity cityBean;
    private String detialAddress;


    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * onCreate always assigns this through getJsonData, so the null checks in the handler and
     * click code see a non-null thread after onCreate.
     */
    private Thread thread;

    /**
     * Replaced as a whole by the parsed list. options2Items[i] holds the cities of province i, and
     * options3Items[i][c] holds the districts of city c in province i. These indices match the
     * picker positions.
     */
    private List<CityJsonEntity.ProvinceEntity> options1Items = new ArrayList<CityJsonEntity.ProvinceEntity>();
    private final ArrayList<ArrayList<CityJsonEntity.ProvinceEntity.CityEntity>> options2Items = new ArrayList<ArrayList<CityJsonEntity.ProvinceEntity.CityEntity>>();
    private final ArrayList<ArrayList<ArrayList<CityJsonEntity.ProvinceEntity.CityEntity.DistrictEntity>>> options3Items = new ArrayList<ArrayList<ArrayList<CityJsonEntity.ProvinceEntity.CityEntity.DistrictEntity>>>();
    /**
     * Written only by the Handler, so it changes on the main thread after the worker has filled
     * all three lists.
     */
    private boolean isLoaded = false;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Runs on the main thread after parsing has filled all three lists. Until then
                    // a tap on the area row does not show the picker.
                    isLoaded = true;
                    break;

            }
        }
    };

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        person_addaddress_name_et = findViewById(R.id.person_addaddress_name_et);
        person_addaddress_phone_et = findViewById(R.id.person_addaddress_phone_et);
        person_addaddress_location_et = findViewById(R.id.person_addaddress_location_et);
        person_addaddress_detial_et = findViewById(R.id.person_addaddress_detial_et);
        person_addaddress_ll = findViewById(R.id.person_addaddress_ll);
        person_addaddress_default_cb = findViewById(R.id.person_addaddress_default_cb);
        person_addaddress_btn = findViewById(R.id.person_addaddress_btn);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加收货地址");
        btn_return.setVisibility(View.VISIBLE);
        btn_return.setOnClickListener(this);
        person_addaddress_ll.setOnClickListener(this);
        person_addaddress_btn.setOnClickListener(this);
        // Keeps design in step with the checkbox, so the request reads its state without querying
        // the view.
        person_addaddress_default_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    design = "1";
                } else {
                    design = "0";
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_add_address);
        // Reads the extras bundle directly. A missing key gives 0, which the request builder
        // treats like an edit.
        editType = getIntent().getExtras().getInt("editType", 0);
        initView();

        // Only the four text fields are pre-filled. The default checkbox keeps its layout state.
        if (editType == 2) {
            queryExpressAddressItem = (QueryExpressAddressItem) getIntent().getExtras().getSerializable("queryExpressAddressItem");
            if (null != queryExpressAddressItem) {
                person_addaddress_name_et.setText(queryExpressAddressItem.getUsername());
                person_addaddress_phone_et.setText(queryExpressAddressItem.getTelephone());
                person_addaddress_location_et.setText(queryExpressAddressItem.getDelocation());
                person_addaddress_detial_et.setText(queryExpressAddressItem.getDeaddress());
            }
        }
        //解析省市区数据
        getJsonData();
        c_2.c();
    }

    private void getJsonData() {

        // Starts a new parse thread every time it is called and overwrites the previous reference.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 写子线程中的操作,解析省市区数据
                initJsonData();
            }
        });
        thread.start();

    }

    private void goBack() {
        finish();
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(CardAddPersonAddressAct.this, "province_data.json");//获取json文件数据

        // parseData returns an empty list when parsing throws. The loops then add nothing, yet the
        // success message is still sent, so the picker opens with empty lists.
        ArrayList<CityJsonEntity.ProvinceEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        // 添加省份数据
        options1Items = jsonBean;

        // Example: a province with two cities, the first having three districts, adds [c0, c1] to
        // options2Items and [[d0, d1, d2], [districts of c1]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityJsonEntity.ProvinceEntity.CityEntity> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityJsonEntity.ProvinceEntity.CityEntity.DistrictEntity>> District_AreaList = new ArrayList<>();//该省所有城市的地区列表

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                CityJsonEntity.ProvinceEntity.CityEntity CityName = jsonBean.get(i).getCity().get(c);
                cityList.add(CityName);//添加城市
                ArrayList<CityJsonEntity.ProvinceEntity.CityEntity.DistrictEntity> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copies each city's districts into a new list instead of keeping the entity's own
                // list.
                city_AreaList.addAll(jsonBean.get(i).getCity().get(c).getDistrict());
                District_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(District_AreaList);
        }

        // Sent from the worker thread. The Handler handles it on the main thread, so isLoaded
        // flips only after all three lists are complete.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Any exception is printed and swallowed, and the empty list created first is returned
     * instead.
     */
    public ArrayList<CityJsonEntity.ProvinceEntity> parseData(String result) {//Gson 解析
        ArrayList<CityJsonEntity.ProvinceEntity> detail = new ArrayList<>();
        try {
            CityJsonEntity entity = g_2.g(new Gson(), result, CityJsonEntity.class);
            detail = entity.getProvince();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    /**
     * 收货地址添加或修改
     */
    private void doQueryExpressAddress() {
        // editType 1 chooses the save request. Any other value chooses the update request, which
        // takes the id from queryExpressAddressItem, and onCreate sets that item only when
        // editType is 2.
        UpdateExpressAddressReq req = null;
        if (editType == 1) {
            req = new UpdateExpressAddressReq(getDeviceId_2(), "SaveExpressAddress.Req");
        } else {
            req = new UpdateExpressAddressReq(getDeviceId_2(), "UpdateExpressAddress.Req");
            req.setId(queryExpressAddressItem.getId());
        }
        // These fields hold the values read and checked by the last submit click in onClick.
        req.setUsername(username);
        req.setDeaddress(deaddress);
        req.setDelocation(delocation);
        req.setTelephone(telephone);
        req.setDesign(design);
        req.setUserid(CardConfig.getInstance().userId);


        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<QueryExpressAddressResp>(CardAddPersonAddressAct.this) {

            @Override
            public void onSuccess(QueryExpressAddressResp object) {
                super.onSuccess(object);
                // Only this code counts as success. Any other code leaves the screen open, with
                // nothing done here beyond super.onSuccess.
                if (object.getRespCode().equals("0000000")) {
                    if (editType == 1) {
                        showToast("添加成功");
                    } else {
                        showToast("修改成功");
                    }
                    mfinish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
        int id = v.getId();
        if (id == R.id.btn_return) {
            goBack();
        } else if (id == R.id.person_addaddress_btn) {
            // All four values are read before any check, so each check and the request see the
            // current input.
            username = person_addaddress_name_et.getText().toString();
            telephone = person_addaddress_phone_et.getText().toString();
            deaddress = person_addaddress_detial_et.getText().toString();
            delocation = person_addaddress_location_et.getText().toString();

            // The checks run in order: name, phone present, phone format, area, detail. The first
            // failure shows a toast and returns. Each early return repeats the closing call from
            // the end of onClick, so that call runs on every path.
            if (TextUtils.isEmpty(username)) {
                showToast("请输入收货人姓名");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(telephone)) {
                showToast("请输入收货人手机号");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (!LibUtils.isMobileNO(telephone)) {
                showToast("请输入正确的手机号");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(delocation)) {
                showToast("请选择收货人地区");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }
            if (TextUtils.isEmpty(deaddress)) {
                showToast("请输入收货人详细地址");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            } else if (deaddress.length() > 60) {
                showToast("详细地址最多可输入60个汉字!");
                com.networkbench.agent.impl.instrumentation.b_2.b();
                return;
            }

            doQueryExpressAddress();
        } else if (id == R.id.person_addaddress_ll) {
            // Before loading finishes, a tap only starts a parse if none has been started yet.
            if (isLoaded) {
                showPickerView();
            } else if (thread == null) {
                getJsonData();
            }
        }
        com.networkbench.agent.impl.instrumentation.b_2.b();
    }

    /**
     * The three selected positions index the parallel lists filled by initJsonData, in order:
     * province, city, district.
     */
    private void showPickerView() {// 弹出选择器

        b_2 pvOptions = new a_2(this, new e_2() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String provinceId = options1Items.get(options1).getZipcode().substring(0, 2);
                provinceBean = options1Items.get(options1);

                String city = (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) ?
                        options2Items.get(options1).get(options2).getPickerViewText() : "";

                String cityId = options2Items.get(options1).get(options2).getZipcode().substring(0, 4);//获取市级id
                cityBean = options2Items.get(options1).get(options2);
                String district = (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) ?
                        options3Items.get(options1).get(options2).get(options3).getPickerViewText() : "";

                String districtId = options3Items.get(options1).get(options2).get(options3).getZipcode();//获取区级id

                // Joins the three names with no separator, so "A", "B" and "C" give "ABC". An
                // empty level contributes "".
                address = tx + city + district;


                // onClick later reads delocation from this view, so the area check passes only
                // after a pick or an edit-mode pre-fill.
                person_addaddress_location_et.setText(address);
            }
        })

                .I("城市选择")
                .n(Color.BLACK)
                .C(Color.BLACK)
                .k(20)
                .b();

        // The lists are passed in the same nesting order that initJsonData built them in.
        pvOptions.I(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.x();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen with finish through goBack, not through mfinish.
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除未处理的消息，避免内存泄漏
        if (mHandler != null) {
            // Drops any MSG_LOAD_SUCCESS still queued, so the Handler does not set state on a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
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
