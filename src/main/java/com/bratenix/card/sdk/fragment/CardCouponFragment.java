/*
 * Shows a user's coupon list with a top banner, backed by two encrypted requests sent through
 * doRequest. When the view is created it asks for the banner link with getShopUrl(5) and wires the
 * banner and list taps. setCouponStatus stores a status and loads the coupons for it; it reads
 * isCardPay and posRequest, so setParams must run first for card-pay filtering. In card-pay mode,
 * tapping a coupon takes its amount off posRequest and moves on to choosing a pay type. Otherwise
 * the tap opens the coupon's details or, for a tracked usable coupon, hands the coupon's bundle to
 * the configured QR listener.
 */
package com.bratenix.card.sdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.f_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.act.scan.CardChoosePayTypeAct;
import com.bratenix.card.sdk.act.scan.CardCouponDetailsAct;
import com.bratenix.card.sdk.adapter.CardCouponsAdapter;
import com.bratenix.card.sdk.entity.req.GetShopUrlReq;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.entity.req.QueryCouponUserReq;
import com.bratenix.card.sdk.entity.rsp.GetShopUrlRsp;
import com.bratenix.card.sdk.entity.rsp.QueryCouponUserRsp;
import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.http.observer.ParserObserver;
import com.yuyh.library.imgsel.utils.d_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的优惠券主页
 */
@m_2
public class CardCouponFragment extends Fragment {

    /**
     * getInstance hands back this one object until it is destroyed, so coupon status, card-pay
     * mode and posRequest carry over from one use to the next while it lives.
     */
    private static CardCouponFragment instance = null;

    public a0 _nbs_trace;

    private ImageView coupon_banner;
    private ListView coupons_ListView;
    /**
     * Status sent with the coupon query and checked on tap; only the value 1 goes through the
     * tracked-coupon check, and every other value opens the details screen.
     */
    private int couponStatus;
    private boolean isCardPay;
    /**
     * Stays null until the getShopUrl response arrives, so a banner tap before then passes a null
     * "url" extra.
     */
    private String bannerLink;

    /**
     * Only the starting list given to the adapter; later responses are handed to the adapter
     * through setCouponUserList instead.
     */
    private final ArrayList<QueryCouponUserItem> couponUserList = new ArrayList<>();
    private final Gson gson = new Gson();

    private CardCouponsAdapter cardCouponsAdapter;

    private View mRootView;

    Intent intent = null;
    /**
     * Changed in place when a coupon is picked in card-pay mode, so the amounts seen by a later
     * query reflect that deduction.
     */
    private PosRequest posRequest;

    public CardCouponFragment() {
    }

    /**
     * 获取实例
     */
    public static CardCouponFragment getInstance() {
        // Made lazily on the first call; the second check inside the lock stops two threads that
        // both saw null from each creating an object.
        if (instance == null) {
            synchronized (CardCouponFragment.class) {
                if (instance == null) {
                    instance = new CardCouponFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Every request in this class posts its JSON body to requestUrl plus this fixed path, with an
     * empty header map, and the result goes to the given observer.
     */
    private void doRequest(String reqStr, ParserObserver listener) {
        RxHttpManager.getInstance().doEncryptRequest(CardConfig.getInstance().requestUrl + "/metwallet/index/json"
                , reqStr, new HashMap<>(), listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        f_2.b(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment", container);
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        mRootView = inflater.inflate(R.layout.card_fragment_coupon, container, false);
        coupon_banner = mRootView.findViewById(R.id.coupon_banner);
        coupons_ListView = mRootView.findViewById(R.id.coupons_ListView);

        // Asked again each time the view is created, so bannerLink is refreshed whenever the
        // fragment rebuilds its view.
        getShopUrl(5);

        coupon_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                // Opens the banner link in the in-app web page, using the latest bannerLink at tap
                // time rather than at setup time.
                Intent intent = new Intent(getActivity(), CardWebviewAct.class);
                intent.putExtra("url", bannerLink);
                intent.putExtra("title", "\u798f\u5361\u5546\u57ce\u4f18\u60e0\u5238");
                startActivity(intent);
                b_2.b();
            }
        });
        //listView列表数据绑定
        cardCouponsAdapter = new CardCouponsAdapter(getActivity(), couponUserList);
        coupons_ListView.setAdapter(cardCouponsAdapter);
        coupons_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                b_2.c(view, position, this);
                QueryCouponUserItem queryCouponUserItem = cardCouponsAdapter.getItem(position);
                // Card-pay mode uses the coupon at once to lower the payment; the other mode only
                // shows or forwards the coupon.
                if (isCardPay) {
                    if (queryCouponUserItem != null) {
                        posRequest.setCardTicketAmt(queryCouponUserItem.getProductAmount());
                        posRequest.setTotalAmt(posRequest.getTranAmt());
                        posRequest.setCouponNo(queryCouponUserItem.getProductCode());
                        // Amounts are parsed as whole integers, so both must be integer strings.
                        // With tranAmt "1000" and productAmount "200", cardTicketAmt becomes
                        // "200", totalAmt keeps "1000", and tranAmt becomes "800".
                        int total = Integer.parseInt(posRequest.getTranAmt());
                        int ticketAmt = Integer.parseInt(queryCouponUserItem.getProductAmount());
                        int tranAmt = total - ticketAmt;
                        d_2.j("TAG", "total" + total + "ticketAmt" + ticketAmt + "tranAmt" + tranAmt);
                        posRequest.setTranAmt(tranAmt + "");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("posRequest", posRequest);
                        bundle.putBoolean("isCardPay", isCardPay);
                        intent = new Intent(getActivity(), CardChoosePayTypeAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The host activity is closed once the pay-type screen starts, leaving
                        // that screen to carry on with the payment.
                        getActivity().finish();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("queryCouponUserItem", queryCouponUserItem);
                    bundle.putString("productAmount", queryCouponUserItem.getProductAmount());
                    bundle.putString("productName", queryCouponUserItem.getProductName());
                    bundle.putString("productId", queryCouponUserItem.getProductId());
                    bundle.putString("productCode", queryCouponUserItem.getProductCode());
                    // Holds the validity range: each date is reformatted from the yyyy-MM-dd
                    // pattern to the dot-separated pattern, and the two are joined with "~".
                    bundle.putString("data", DateUtils.formatStringToString(queryCouponUserItem.getValidTimeStart(), "yyyy-MM-dd", "yyyy.MM.dd") + "~" + DateUtils.formatStringToString(queryCouponUserItem.getValidTimeEnd(), "yyyy-MM-dd", "yyyy.MM.dd"));
                    //可用优惠券
                    if (couponStatus == 1) {
                        // A usable coupon flagged "1" does not open details; it reaches the
                        // listener only when QR support is on and a listener is set, so otherwise
                        // the tap does nothing.
                        if (queryCouponUserItem.getIstrack() != null && queryCouponUserItem.getIstrack().equals("1")) {

                            if (CardConfig.getInstance().supportCouponQrcode) {
                                if (CardConfig.getInstance().couponQrCodeListener != null){
                                    CardConfig.getInstance().couponQrCodeListener.couponQrcode(bundle);
                                }
                            }
                        } else {
                            //立即使用
                            intent = new Intent(getActivity(), CardCouponDetailsAct.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        //不可用
                        intent = new Intent(getActivity(), CardCouponDetailsAct.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                b_2.d();
            }
        });
        View rootView = mRootView;
        f_2.c(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment");
        return rootView;
    }

    /**
     * Setting the status starts a fresh query at once, so the list always matches the most recent
     * status given.
     */
    public void setCouponStatus(int couponsStatus) {
        this.couponStatus = couponsStatus;
        getQueryCouponUser();
    }

    public void setParams(PosRequest bundle, boolean isCardPay) {
        posRequest = bundle;
        this.isCardPay = isCardPay;
    }

    private void getQueryCouponUser() {
        // The status travels as a string. The merchant id and the current transaction amount are
        // added only in card-pay mode with a posRequest, which narrows the query to that payment.
        QueryCouponUserReq couponListReq = new QueryCouponUserReq(CardConfig.getInstance().deviceId, "QueryCouponUser.Req");
        couponListReq.setStatus("" + couponStatus);
        couponListReq.setUserId(CardConfig.getInstance().userId);
        if (isCardPay) {
            if (posRequest != null) {
                couponListReq.setMerNo(posRequest.getMerchantId());
                couponListReq.setUseRequired(posRequest.getTranAmt());
            }
        }
        String hlbJson = !(gson instanceof Gson) ? gson.toJson(couponListReq) : g_2.j(gson, couponListReq);
        doRequest(hlbJson, new PurchaseObserver<QueryCouponUserRsp>(getActivity()) {
            @Override
            public void onSuccess(QueryCouponUserRsp queryCouponUserItem) {
                super.onSuccess(queryCouponUserItem);
                //清空适配器
                if (cardCouponsAdapter != null) {
                    cardCouponsAdapter.getCouponUserList().clear();
                    cardCouponsAdapter.notifyDataSetChanged();
                }
                if (queryCouponUserItem.getCouponUserList() != null && queryCouponUserItem.getCouponUserList().size() > 0) {
                    cardCouponsAdapter.setCouponUserList(queryCouponUserItem.getCouponUserList(), couponStatus);
                }
                // The banner is hidden in card-pay mode, where tapping it would lead away from the
                // payment.
                if (isCardPay) {
                    coupon_banner.setVisibility(View.GONE);
                } else {
                    coupon_banner.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void getShopUrl(int type) {
        GetShopUrlReq getShopUrlReq = new GetShopUrlReq(CardConfig.getInstance().deviceId, "GetShopUrl.Req");
        getShopUrlReq.setType(type);
        getShopUrlReq.setUserId(CardConfig.getInstance().userId);
        String hlbJson = !(gson instanceof Gson) ? gson.toJson(getShopUrlReq) : g_2.j(gson, getShopUrlReq);
        doRequest(hlbJson, new PurchaseObserver<GetShopUrlRsp>(getActivity()) {
            @Override
            public void onSuccess(GetShopUrlRsp getShopUrlRsp) {
                super.onSuccess(getShopUrlRsp);

                // Replaces the link used by the banner click; the banner is shown only outside
                // card-pay mode.
                bannerLink = getShopUrlRsp.getUrl();

                if (!isCardPay) {
                    coupon_banner.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        z_2.F(getClass().getName());
        super.onCreate(savedInstanceState);
        f_2.a(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this object, so a newer one held
        // by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onPause() {
        f_2.k().d(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        f_2.e(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment");
        super.onResume();
        f_2.f(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment");
    }

    @Override
    public void onStart() {
        f_2.k().g(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment", this);
        super.onStart();
        f_2.h(getClass().getName(), "com.bratenix.card.sdk.fragment.CardCouponFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        f_2.l(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
