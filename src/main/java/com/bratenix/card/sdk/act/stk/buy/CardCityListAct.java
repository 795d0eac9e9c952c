/*
 * Lets the user pick a region level by level, province then city then district, each level being a
 * CardCityFragment in the same container. Each fragment reports a choice through
 * onFragmentInteraction, which records the id and name in map and then either opens the next level
 * or finishes. The activity finishes with result code -1, which is Activity.RESULT_OK, and the map
 * as "addressInfo" when a leaf is chosen, when the district is chosen, or when a fragment reports
 * null.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.rsp.item.GetProvinceListItem;
import com.bratenix.card.sdk.fragment.CardCityFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 地区选择（省市区联动）
 */
public class CardCityListAct extends CardBaseActivity implements CardCityFragment.OnFragmentInteractionListener, View.OnClickListener {

    // 标题栏
    private ImageView btn_return;
    private TextView tvTitle;

    // 加载省
    private Fragment oneFragment;
    // 加载市区
    private Fragment twoFragment;
    // 存储地址信息
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Only passed back in the result; not changed here.
     */
    private PreToOrderBean preToOrderBean;

    // 初始化 findViewId
    private void init() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            mfinish();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_citylist);
        init();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择地区");
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // Level 1 starts from parent id "0"; the int argument is the level, which is echoed back
        // as type.
        oneFragment = CardCityFragment.newInstance("0", 1);
        getFragmentManager().beginTransaction().replace(R.id.content, oneFragment).commit();
    }

    // 更新参数
    @Override
    @SuppressLint("NewApi")
    public void onFragmentInteraction(GetProvinceListItem item, int type) {
        // A null item ends the selection with whatever the map holds so far, along with the bean.
        if (null == item) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", (Serializable) map);
            intent.putExtra("preToOrderBean", preToOrderBean);
            setResult(-1, intent);
            finish();
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                // Clearing drops keys from an earlier pass; e.g. after picking a province, its
                // city and then going back to pick another province, the old cityId and cityName
                // would otherwise stay in the result.
                map.clear();
                map.put("provId", item.getId() + "");
                map.put("provName", item.getProvinceCity());
                // A leaf province ends the selection with only provId and provName in the map.
                if (item.isLeaf()) {// 省没有下一级，直接返回
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(-1, intent);
                    finish();
                } else {// 有下一级市，添加市的fragment
                    // The province fragment is hidden rather than replaced, so popping the back
                    // stack shows it again with its state kept.
                    transaction.hide(oneFragment);
                    twoFragment = CardCityFragment.newInstance(item.getId() + "", 2);
                    transaction.add(R.id.content, twoFragment).addToBackStack(null).commit();
                }
                break;
            case 2:
                // City keys are added beside the province keys; going back and choosing another
                // city overwrites them.
                map.put("cityId", item.getId() + "");
                map.put("cityName", item.getProvinceCity());
                if (item.isLeaf()) { // 市没有下一级，直接返回
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(-1, intent);
                    finish();
                } else {// 有下一级，添加区的fragment
                    transaction.hide(twoFragment);
                    // The district fragment is not kept in a field, since choosing a district
                    // always finishes the activity.
                    Fragment fragment = CardCityFragment.newInstance(item.getId() + "", 3);
                    transaction.add(R.id.content, fragment).addToBackStack(null).commit();
                }
                break;
            case 3:

                // District is the last level, so the result now holds province, city and district
                // keys.
                map.put("districtId", item.getId() + "");
                map.put("districtName", item.getProvinceCity());
                Intent intent = new Intent();
                intent.putExtra("addressInfo", (Serializable) map);
                intent.putExtra("preToOrderBean", preToOrderBean);
                setResult(-1, intent);
                finish();
                break;
        }
    }

    // 标题栏返回键
    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            FragmentManager manager = getFragmentManager();
            // Back stack count is 1 on the city level and 2 on the district level; popping returns
            // one level, and at the province level the activity finishes.
            int count = manager.getBackStackEntryCount();
            if (count > 0) {
                manager.popBackStack();
            } else {
                finish();
            }
        }
        // Every menu selection is reported as handled, not only home.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

}
