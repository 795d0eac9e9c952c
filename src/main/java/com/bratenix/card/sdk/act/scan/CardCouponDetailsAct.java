/*
 * Shows the details of one coupon. The coupon item comes in the launching intent's extras under
 * "queryCouponUserItem". init fills the amount, name and validity range from that item. It then
 * requests the product's description by product id and renders the returned HTML in a WebView.
 * onCreate must look up the views and enable JavaScript before calling init, because init writes
 * into those views and the request callback loads into the WebView.
 */
package com.bratenix.card.sdk.act.scan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.b_2;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CouponsDetailsReq;
import com.bratenix.card.sdk.entity.rsp.CouponsDetailsRsp;
import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.DateUtils;

@m_2

/**
 * 功能： 卡券详情
 */
public class CardCouponDetailsAct extends CardBaseActivity {

	public a0 _nbs_trace;
	private TextView tv_title;
	private ImageView btn_return;
	private QueryCouponUserItem queryCouponUserItem;

	private TextView coupons_details_TV;
	private TextView coupons_name_tv;
	private TextView coupons_details_data_TV;
	private WebView html_TV;
	/**
	 * MIME type and encoding given to loadDataWithBaseURL when the returned content is rendered as
	 * HTML.
	 */
	final String mimeType = "text/html";
	final String encoding = "utf-8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		z_2.E(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_act_coupons_details);
		// Extras must be present. If the key is absent the item is null, and init leaves the views
		// as laid out and sends no request.
		queryCouponUserItem = (QueryCouponUserItem) getIntent().getExtras().getSerializable("queryCouponUserItem");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("卡券详情");

		btn_return = (ImageView)findViewById(R.id.btn_return);
		coupons_details_TV = (TextView)findViewById(R.id.coupons_details_TV);

		coupons_name_tv = (TextView)findViewById(R.id.coupons_name_tv);
		coupons_details_data_TV = (TextView)findViewById(R.id.coupons_details_data_TV);
		html_TV = (WebView)findViewById(R.id.html_TV);


		btn_return.setOnClickListener(v -> finish());

		/* 启用支持Javascript */
		WebSettings settings = html_TV.getSettings();
		// Set before init starts the request, so scripts in the returned HTML can run once it
		// loads.
		settings.setJavaScriptEnabled(true);

		init();

		c_2.c();

	}

	private void init(){
		// Without an item nothing is filled in and the description request is skipped, which also
		// keeps getCouponsDetails from reading a null item.
		if(queryCouponUserItem == null){
			return;
		}
		String productAmount = queryCouponUserItem.getProductAmount();
		String productName = queryCouponUserItem.getProductName();
		// Both ends of the validity range are converted from the yyyy-MM-dd pattern to yyyy.MM.dd.
		String data = DateUtils.formatStringToString(queryCouponUserItem.getValidTimeStart(), "yyyy-MM-dd", "yyyy.MM.dd");
		String data1 = DateUtils.formatStringToString(queryCouponUserItem.getValidTimeEnd(), "yyyy-MM-dd", "yyyy.MM.dd");

		// Start and end are joined with "~" into the single range string shown after the validity
		// label.
		data = data+"~"+data1;


		// The amount in cents is shifted two places to yuan without truncation, and trailing zeros
		// are dropped: "2550" gives 25.5, "2500" gives 25. A null or non-numeric amount throws.
		BigDecimal amount = BigDecimal.valueOf(Double.parseDouble(productAmount)).movePointLeft(2);
		// A zero amount is written as "0" directly instead of going through stripTrailingZeros.
		String i = amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
		coupons_details_TV.setText(""+i);
		coupons_name_tv.setText(productName);
		coupons_details_data_TV.setText("有效期：   "+data);

		// Runs last, after the local fields are shown, so the screen has content while the
		// description loads.
		getCouponsDetails();
	}

	private void getCouponsDetails() {
		// Device id from the base class plus the fixed request type; the product id added next
		// selects the description.
		CouponsDetailsReq couponsDetailsReq = new CouponsDetailsReq(getDeviceId_2(),"QueryCouponProduct.Req");
		couponsDetailsReq.setProductId(queryCouponUserItem.getProductId());

		Gson gson = this.gson;
		doObRequest(!(gson instanceof Gson) ? gson.toJson(couponsDetailsReq) : g_2.j(gson, couponsDetailsReq), new PurchaseObserver<CouponsDetailsRsp>(this) {
			@Override
			public void onSuccess(CouponsDetailsRsp userRsp) {
				super.onSuccess(userRsp);
				// Runs after the base observer's success handling; the response content is shown
				// as an HTML page with empty base and history URLs.
				html_TV.loadDataWithBaseURL("", userRsp.getContent(), mimeType, encoding, "");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		b_2.l().c(getClass().getName());
		super.onStart();
		c_2.i();
	}

	@Override
	public void onStop() {
		b_2.l().d(getClass().getName());
		super.onStop();
	}
}
