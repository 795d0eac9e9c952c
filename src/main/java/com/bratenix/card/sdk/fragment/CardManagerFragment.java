/*
 * Runs the card management screen. It loads the user's entity and virtual card lists, shows one
 * card at a time in a banner with a grid of actions, and shows the selected card's QR code and
 * barcode while the app bar is expanded. Every network call goes through doRequest, and the
 * success callbacks fill shared fields such as the two card lists, selectFuka, cardNo and
 * fcQrCodePayMentResponce, which later clicks read. The type field picks the list, action grid and
 * tab labels, and setCardList must run after a list or the type changes so the view is rebuilt.
 * Code refresh runs as a loop: setQrInfo posts getQrCodeRunnable one minute ahead, the runnable
 * fetches again, and a successful fetch ends in setQrInfo, while collapsing, paging, manual
 * refresh and onDestroy remove the pending post.
 */
package com.bratenix.card.sdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.f_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bradafen.webview.view.PhoneCallPopup;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardBalanceQueryAct;
import com.bratenix.card.sdk.act.common.CardBigQrCodeAct;
import com.bratenix.card.sdk.act.common.CardBindAct;
import com.bratenix.card.sdk.act.common.CardRechargeAct;
import com.bratenix.card.sdk.act.common.CardTransRecordAct;
import com.bratenix.card.sdk.act.common.CardUpdatePwdCheckAct;
import com.bratenix.card.sdk.act.dzk.buy.CardDzkMoneySelectAct;
import com.bratenix.card.sdk.act.gift.CardGiftInfoAct;
import com.bratenix.card.sdk.act.gift.CardGiftRecordActivity;
import com.bratenix.card.sdk.act.stk.buy.CardStkMoneySelectAct;
import com.bratenix.card.sdk.adapter.CardGridAdapter;
import com.bratenix.card.sdk.adapter.CardStyleAdapter;
import com.bratenix.card.sdk.entity.CardEntity;
import com.bratenix.card.sdk.entity.req.CardTrackInfoReq;
import com.bratenix.card.sdk.entity.req.CheckCardQueryReq;
import com.bratenix.card.sdk.entity.req.CheckPayPwdReq;
import com.bratenix.card.sdk.entity.req.CommonRequest;
import com.bratenix.card.sdk.entity.req.UnBindCardSignReq;
import com.bratenix.card.sdk.entity.rsp.CardTrackInfoRsp;
import com.bratenix.card.sdk.entity.rsp.CardTypeStyleListRsp;
import com.bratenix.card.sdk.entity.rsp.CheckCardQueryRsp;
import com.bratenix.card.sdk.entity.rsp.GetFukaHomePageFunctionRsp;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.entity.rsp.QueryUserInfoRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.AppBarStateChangeListener;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.LibUtils;
import com.bratenix.card.sdk.utils.OpenPayOrCert;
import com.bratenix.card.sdk.utils.QrCodeToImage;
import com.bratenix.card.sdk.view.dialog.PassWordDialog;
import com.bratenix.card.sdk.view.gallery.views.BannerViewPager;
import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.http.model.WalletReqBean;
import com.bratenix.core.http.observer.ParserObserver;
import com.bratenix.core.view.PopupDialog;
import com.bratenix.paysdk.PaySdk;
import com.bratenix.paysdk.request.PayInitBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getInstance hands out one shared instance. The fragment is its own click listener for both
 * interfaces, so the tab, code and bind views are routed to onClick and the card-style grid is
 * routed to onItemClick.
 */
@m_2
public class CardManagerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    private RelativeLayout card_manager_bottom_layout, card_virtual_layout, card_entity_layout;
    private Activity activity;
    private View mRootView;//缓存Fragment view
    /**
     * Current tab. "1" selects the virtual-card list and the dzk action grid; every other value,
     * including this initial empty string, takes the entity branches. The entity tab click
     * compares against "2", so the first tap on it from the empty value still switches and
     * rebuilds.
     */
    private String type = "";

    private TextView card_manager_cardNo;//卡号
    private TextView card_manager_balance_tv;//余额
    private BannerViewPager banner;
    private GridView gongnneg_gridview, virtual_gridview;//功能
    private ImageView btn_return;
    private CardStyleAdapter adapter;
    private PhoneCallPopup tellPhonePopupWindow;
    private OpenPayOrCert openPayOrCert;

    private TextView code_text_tv;//条形码明码
    private ImageView tiao_code_img, qr_code_img, refersh_code;//条形码图片，二维码
    private LinearLayout card_manager_qrcode_layout;//二维码生成区域

    /**
     * getInstance sets this and onDestroy clears it only while it still points at the fragment
     * being destroyed, so an older fragment's destroy leaves a newer instance in place.
     */
    private static volatile CardManagerFragment instance;
    public a0 _nbs_trace;
    private AppBarLayout card_manager_app_bar;//滑动的布局
    private NestedScrollView card_manager_middle_layout;//中间部分
    private LinearLayout card_manager_bottom;//底部布局
    /**
     * Several click handlers reuse this field and each one replaces it with a new Bundle before
     * filling it, so its contents only matter until the next startActivity.
     */
    private Bundle bundle;
    /**
     * Number of the card now shown. setCardDetial sets it; code fetches, polling and the
     * transaction screen read this field rather than selectFuka.
     */
    private String cardNo;

    private TextView card_query;
    private ImageView card_bind;
    private TextView card_entity, card_entity_num, card_virtual, card_virtual_num;
    private LinearLayout card_manager_noentity_layout, card_manager_novirtual_layout,
            card_noentity_bind_layout, card_noentity_buy_layout;
    private LinearLayout card_state_warn_ll;
    private TextView card_state_warn_call;
    /**
     * getFukaList replaces both card lists as a whole. A list missing from the response becomes an
     * empty list, so after a load neither is null.
     */
    private ArrayList<NewFuKa> virtualCardItemList = new ArrayList<>();
    private ImageView qrcode_img;
    private ArrayList<NewFuKa> entiryCardItemList = new ArrayList<>();
    /**
     * Time of the last accepted refresh tap, or zero before the first tap. Together with endtime
     * it makes onClick ignore refresh taps less than two seconds apart.
     */
    private long starttime = 0;//起始时间
    private long endtime = 0;//结束时间
    /**
     * While this is true, the refresh button and the polling runnable skip getQrcodeInfo.
     * Expanding the app bar resets it to false, and it is public so code outside this class can
     * also set it.
     */
    public boolean isFailed = false;//为true时不再获取条形码
    private CardTypeStyleListRsp cardStyleList = new CardTypeStyleListRsp();
    /**
     * Card currently shown, or null until the first one is. It is read by the status "33" checks,
     * recharge, update password, delete, gift and setQrInfo.
     */
    private NewFuKa selectFuka;
    /**
     * Last code response. It is stored even when respCode is not the success value, and the
     * large-code screens read their strings from it.
     */
    private CardTrackInfoRsp fcQrCodePayMentResponce;//二维码支付实体类
    private final Gson gson = new Gson();
    private PassWordDialog passWordDialog;
    /**
     * Body text of the dialog that showWarnDialog shows for a card whose status is "33".
     */
    private final String warnMsg = "由于系统升级，此卡不能正常使用，请携带身份证件及福卡，到指定示例网点换卡。地址：示例市示例区示例路1号。电话：400-123-4567";

    //获取类的实例
    public static CardManagerFragment getInstance() {
        // Double-checked locking on the class object, with a volatile field, so concurrent first
        // calls still create a single fragment.
        if (instance == null) {
            synchronized (CardManagerFragment.class) {
                if (instance == null) {
                    instance = new CardManagerFragment();
                }
            }
        }
        return instance;
    }

    public CardManagerFragment() {
        // Required empty public constructor
    }

    /**
     * Handler bound to the looper of the thread that builds the fragment. onResume sends it
     * message 0 to reload the card list, and the code polling posts getQrCodeRunnable on it, so
     * removeCallbacks on this handler cancels polling.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getFukaList();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        f_2.b(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment", container);
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.card_fragment_manager, container, false);
        activity = getActivity();
        // The host must be a FragmentActivity or this cast throws. openPayOrCert gates binding in
        // openPay and buying in onClick.
        openPayOrCert = new OpenPayOrCert((FragmentActivity) activity);
        // initView also wires the banner and app bar listeners and collapses the bar, so no code
        // is fetched before the user expands it.
        initView();
        initPasswordDialog();
        f_2.c(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment");
        return mRootView;
    }

    /**
     * Builds the payment-password dialog once per view. A confirmed password goes to
     * doCheckPayPwd, which opens the gift screen on success. The dialog is therefore the last step
     * of the gift flow that doEcardPresented starts on status "00".
     */
    private void initPasswordDialog() {
        passWordDialog = PassWordDialog.create(activity, "验证支付密码", "确定", "取消", false, false);
        passWordDialog.setPasswordOnClickListener(new PassWordDialog.PasswordOnClickListener() {
            @Override
            public void onClick(String psw) {
                doCheckPayPwd(psw);
            }

            @Override
            public void cancle() {
            }

            @Override
            public void forgetPassword() {
                // Forgot-password first closes the dialog. If the host app set a listener in
                // CardConfig, recovery is handed to it; otherwise the payment SDK's find-password
                // flow starts with the phone, user id and switches from CardConfig.
                passWordDialog.dismiss();
                //忘记支付密码
                if (CardConfig.getInstance().forgetPayPasswordListener != null) {
                    CardConfig.getInstance().forgetPayPasswordListener.findPayPassword();
                } else {
                    //未设置监听时，通过支付SDK找回密码
                    PayInitBean bean = new PayInitBean();
                    //设置输入页面参数
                    bean.setPhone(CardConfig.getInstance().mobile);
                    bean.setUserId(CardConfig.getInstance().userId);
                    // Only success is reported back, as a toast; the password dialog is not
                    // reopened afterwards.
                    PaySdk.with(getActivity())
                            .init(bean)
                            .isDebug(CardConfig.getInstance().isDebug)
                            .canSupportSm4(CardConfig.getInstance().canSupportSm4) //支付密码加密是否支持国密sm4；true:支持
                            .supportScanCard(CardConfig.getInstance().supportScanCard)
                            .startFindPwd(new PaySdk.FindPwdCallback() {
                                @Override
                                public void findPwdSuccess() {
                                    Toast.makeText(getActivity(), "支付密码设置成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only a logged-in user gets user info and the card list loaded here. onResume still posts
        // a list reload without checking login, and getFukaList then keeps its error quiet for a
        // logged-out user.
        if (CardConfig.getInstance().loginState) {
            queryMemberUserInfo();
            getFukaList();
        }
    }

    @Override
    protected void visibleReLoad() {

    }

    @Override
    protected void inVisibleRelease() {

    }

    private void initView() {
        // Popup shown when the underlined call link under the card warning is tapped.
        tellPhonePopupWindow = new PhoneCallPopup(activity);
        tellPhonePopupWindow.setPhoneNumber("4001234567");

        btn_return = (ImageView) mRootView.findViewById(R.id.btn_return);
        // The back arrow shows only when showCardBack is set. Tapping it finishes the whole host
        // activity, not just this fragment.
        if (CardConfig.getInstance().showCardBack) {
            btn_return.setVisibility(View.VISIBLE);
        } else {
            btn_return.setVisibility(View.GONE);
        }
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                getActivity().finish();
                b_2.b();
            }
        });
        card_query = (TextView) mRootView.findViewById(R.id.card_query);
        refersh_code = mRootView.findViewById(R.id.refersh_code);
        card_bind = (ImageView) mRootView.findViewById(R.id.card_bind);
        card_entity = mRootView.findViewById(R.id.card_entity);
        card_entity_num = mRootView.findViewById(R.id.card_entity_num);
        card_virtual = mRootView.findViewById(R.id.card_virtual);
        card_virtual_num = mRootView.findViewById(R.id.card_virtual_num);
        card_virtual_layout = mRootView.findViewById(R.id.card_virtual_layout);
        card_entity_layout = mRootView.findViewById(R.id.card_entity_layout);

        banner = (BannerViewPager) mRootView.findViewById(R.id.banner_viewpager);
        card_manager_balance_tv = (TextView) mRootView.findViewById(R.id.card_manager_balance_tv);
        card_manager_cardNo = (TextView) mRootView.findViewById(R.id.card_manager_cardNo);

        gongnneg_gridview = (GridView) mRootView.findViewById(R.id.gongnneg_gridview);
        code_text_tv = (TextView) mRootView.findViewById(R.id.code_text_tv);
        tiao_code_img = (ImageView) mRootView.findViewById(R.id.tiao_code_img);
        qr_code_img = (ImageView) mRootView.findViewById(R.id.qr_code_img);
        refersh_code = (ImageView) mRootView.findViewById(R.id.refersh_code);
        card_manager_qrcode_layout = (LinearLayout) mRootView.findViewById(R.id.card_manager_qrcode_layout);
        card_manager_app_bar = (AppBarLayout) mRootView.findViewById(R.id.card_manager_app_bar);
        card_manager_middle_layout = (NestedScrollView) mRootView.findViewById(R.id.card_manager_middle_layout);
        card_manager_bottom = (LinearLayout) mRootView.findViewById(R.id.card_manager_bottom);
        card_manager_noentity_layout = (LinearLayout) mRootView.findViewById(R.id.card_manager_noentity_layout);
        card_manager_novirtual_layout = (LinearLayout) mRootView.findViewById(R.id.card_manager_novirtual_layout);
        card_noentity_bind_layout = (LinearLayout) mRootView.findViewById(R.id.card_noentity_bind_layout);
        card_noentity_buy_layout = (LinearLayout) mRootView.findViewById(R.id.card_noentity_buy_layout);
        card_state_warn_ll = mRootView.findViewById(R.id.card_state_warn_ll);
        card_state_warn_call = mRootView.findViewById(R.id.card_state_warn_call);
        qrcode_img = mRootView.findViewById(R.id.qrcode_img);
        card_manager_bottom_layout = mRootView.findViewById(R.id.card_manager_bottom_layout);
        virtual_gridview = mRootView.findViewById(R.id.virtual_gridview);

        card_state_warn_call.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // These views all share onClick, which dispatches on the view id.
        refersh_code.setOnClickListener(this);

        tiao_code_img.setOnClickListener(this);
        card_bind.setOnClickListener(this);
        qr_code_img.setOnClickListener(this);
        qrcode_img.setOnClickListener(this);
        card_state_warn_call.setOnClickListener(this);
        card_manager_bottom_layout.setOnClickListener(this);
        card_entity_layout.setOnClickListener(this);
        card_virtual_layout.setOnClickListener(this);
        card_noentity_bind_layout.setOnClickListener(this);
        card_noentity_buy_layout.setOnClickListener(this);
        card_query.setOnClickListener(this);
        // Must come after every findViewById above, because initCardBanner and setAppBar register
        // listeners on the banner and the app bar straight away.
        initCardBanner();
    }

    /**
     * The banner starts on the still-empty entity list. Real data arrives later when setVitualList
     * or setEntityList calls setmList with the list for the active tab.
     */
    private void initCardBanner() {
        banner.initBanner(entiryCardItemList, type);//根据数据源初始化
        banner.addPageMargin(20, 45);//设置两边漏出部分和之间间距
        banner.addRoundCorners(10);//设置圆角大小
        banner.setGallery(true);//开启画廊效果
        banner.finishConfig();//最终确认配置
        //设置点击监听事件
        banner.addBannerListener(new BannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position, NewFuKa item) {

            }

            // position is zero-based, so the counter gets position + 1; the third of five entity
            // cards shows "(3/5)". position indexes the list that matches type, which is the list
            // last passed to setmList.
            @Override
            public void onChange(int position) {
                //轮播位置改变
                setTypeText(position + 1, entiryCardItemList.size(), virtualCardItemList.size());
                card_manager_qrcode_layout.setVisibility(View.VISIBLE);
                // The pending code fetch is dropped before the card changes, so a poll for the old
                // cardNo cannot fire. setCardDetial then collapses the bar and switches cardNo.
                if ("1".equals(type)) {
                    handler.removeCallbacks(getQrCodeRunnable);
                    setCardDetial(virtualCardItemList.get(position));
                } else {
                    handler.removeCallbacks(getQrCodeRunnable);
                    setCardDetial(entiryCardItemList.get(position));
                }
            }
        });
        setAppBar();
    }

    /**
     * Ties code fetching to the app bar state. Expanded shows the codes and starts fetching,
     * collapsed stops polling, and both collapsed and in-between show the middle section.
     */
    private void setAppBar() {
        card_manager_app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                card_manager_qrcode_layout.setVisibility(View.VISIBLE);
                // A status "33" card never shows the code area. The layout is hidden and neither a
                // fetch nor polling starts, whatever the bar state.
                if (selectFuka != null && !TextUtils.isEmpty(selectFuka.getCardStatus()) && selectFuka.getCardStatus().equals("33")) {
                    card_manager_qrcode_layout.setVisibility(View.GONE);
                    return;
                }
                // Expanding clears isFailed and fetches the codes; a successful fetch then starts
                // the one-minute polling through setQrInfo.
                if (state == State.EXPANDED) {//展开状态
                    card_manager_middle_layout.setVisibility(View.GONE);
                    isFailed = false;
                    getQrcodeInfo(cardNo);
                } else if (state == State.COLLAPSED) {//折叠状态
                    // Collapsing removes the pending poll, so codes are not refreshed while they
                    // are hidden.
                    handler.removeCallbacks(getQrCodeRunnable);
                    card_manager_middle_layout.setVisibility(View.VISIBLE);
                } else {//中间状态
                    card_manager_middle_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Start collapsed, so codes are fetched only after the user expands the bar.
        card_manager_app_bar.setExpanded(false);
    }

    //设置顶部数量
    private void setTypeText(int p, int entity, int vitual) {
        // Fills both tab counters. The active tab shows "(position/total)" and the other shows
        // "(total)". Example: type "2", p 1, entity 3, vitual 2 gives entity "(1/3)" and virtual
        // "(2)". An empty active list is passed with p 0, for example "(0/0)". The active counter
        // gets the darker colour.
        new StringBuilder()
                .append(p).append("|").append(entity).append("|").append(vitual);
        if ("1".equals(type)) {
            card_entity_num.setText("(" + entity + ")");
            card_virtual_num.setText("(" + p + "/" + vitual + ")");
            card_virtual_num.setTextColor(getResources().getColor(R.color.card_color_333333));
            card_entity_num.setTextColor(getResources().getColor(R.color.card_color_FFFFFF));
        } else {
            card_entity_num.setText("(" + p + "/" + entity + ")");
            card_virtual_num.setText("(" + vitual + ")");
            card_entity_num.setTextColor(getResources().getColor(R.color.card_color_333333));
            card_virtual_num.setTextColor(getResources().getColor(R.color.card_color_FFFFFF));
        }
    }

    /**
     * Actions for virtual cards. There are three fixed items, plus the gift item only when
     * supportGivings is on, so this grid has three or four columns.
     */
    public static List<CardEntity> getDzkList() {
        List<CardEntity> list = new ArrayList<>();
        list.add(new CardEntity("明细查询", R.drawable.card_icon_query_order, "", true));
        list.add(new CardEntity("卡充值", R.drawable.card_icon_recharge, "", true));
        list.add(new CardEntity("卡删除", R.drawable.card_icon_delete, "", true));
        if (CardConfig.getInstance().supportGivings) {
            list.add(new CardEntity("赠  送", R.drawable.card_icon_zengsong, "", true));
        }
        return list;
    }

    /**
     * Actions for entity cards, always four items, with unbind in place of delete and a password
     * change in place of gifting.
     */
    public static List<CardEntity> getEntityList() {
        List<CardEntity> list = new ArrayList<>();
        list.add(new CardEntity("明细查询", R.drawable.card_icon_query_order, "", true));
        list.add(new CardEntity("卡充值", R.drawable.card_icon_recharge, "", true));
        list.add(new CardEntity("解绑", R.drawable.card_icon_delete, "", true));
        list.add(new CardEntity("修改密码", R.drawable.card_icon_update_pwd, "", true));
        return list;
    }

    /**
     * 设置卡片数据
     *
     * @param selectFuka 选中的福卡bean
     */
    private void setCardDetial(NewFuKa selectFuka) {
        // Shows one card. Every card change starts collapsed with the middle section visible, so
        // codes for the new card are fetched only when the bar is expanded again.
        card_manager_app_bar.setExpanded(false);//收起
        card_manager_middle_layout.setVisibility(View.VISIBLE);
        this.selectFuka = selectFuka;
        // Status "33" shows the warning row with its call link; any other status hides it.
        if (this.selectFuka != null && !TextUtils.isEmpty(this.selectFuka.getCardStatus()) && this.selectFuka.getCardStatus().equals("33")) {
            card_state_warn_ll.setVisibility(View.VISIBLE);
        } else {
            card_state_warn_ll.setVisibility(View.GONE);
        }
        // This must be updated here because getQrcodeInfo, the polling runnable and the
        // transaction screen all read cardNo.
        cardNo = selectFuka.getCardNo();
        card_manager_cardNo.setText(LibUtils.getBankCardNo(cardNo));
        // The balance is converted with AmountUtils and shown with a ¥ prefix only when the card
        // has one.
        if (!TextUtils.isEmpty(selectFuka.getBalance()))
            card_manager_balance_tv.setText("¥" + AmountUtils.branTOchyuan1(selectFuka.getBalance()));
        List<CardEntity> list = null;
        if ("1".equals(type)) {//虚拟卡
            list = getDzkList();
        } else {//实体卡
            list = getEntityList();
        }
        // The column count equals the item count, so the actions fill one row. A new adapter with
        // its own listener is built for each card shown.
        gongnneg_gridview.setNumColumns(list.size());
        CardGridAdapter gridAdapter = new CardGridAdapter(activity, list);
        setAdaperLintener(gridAdapter);//设置dzk点击监听
        gongnneg_gridview.setAdapter(gridAdapter);
    }

    //根据卡状态设置列表
    private void setCardList() {
        // Rebuilds the visible tab from type and the current lists. It is called after a list
        // reload and after a tab switch.
        card_manager_qrcode_layout.setVisibility(View.VISIBLE);
        if ("1".equals(type))
            setVitualList();
        else setEntityList();
    }

    //显示虚拟卡列表
    private void setVitualList() {
        // Marks the virtual tab as selected. The bind icon stays visible here whether or not
        // virtual cards exist.
        card_virtual_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_entity_select));
        card_entity_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_entity_unselect));
        card_virtual.setTextColor(getResources().getColor(R.color.card_color_fc0e27));
        card_entity.setTextColor(getResources().getColor(R.color.card_color_FFFFFF));
        card_bind.setVisibility(View.VISIBLE);
        card_manager_noentity_layout.setVisibility(View.GONE);
        // With no virtual cards the counter shows 0 and the empty state appears. Otherwise the
        // banner gets the list and the first card is selected.
        if (virtualCardItemList == null || virtualCardItemList.size() == 0) {
            setTypeText(0, entiryCardItemList.size(), virtualCardItemList.size());
            setNoCardBtn();
        } else {
            setTypeText(1, entiryCardItemList.size(), virtualCardItemList.size());
            card_manager_bottom.setVisibility(View.VISIBLE);
            card_manager_novirtual_layout.setVisibility(View.GONE);
            banner.setmList(virtualCardItemList, type);
            setCardDetial(virtualCardItemList.get(0));
        }
    }

    //显示实体卡列表
    private void setEntityList() {
        // Marks the entity tab as selected, the mirror image of setVitualList.
        card_entity_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_entity_select));
        card_virtual_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_entity_unselect));
        card_entity.setTextColor(getResources().getColor(R.color.card_color_fc0e27));
        card_virtual.setTextColor(getResources().getColor(R.color.card_color_FFFFFF));
        card_manager_novirtual_layout.setVisibility(View.GONE);
        if (entiryCardItemList == null || entiryCardItemList.size() == 0) {
            // With no entity cards the bind icon is hidden, because the empty layout has its own
            // bind button, card_noentity_bind_layout.
            card_bind.setVisibility(View.GONE);
            setTypeText(0, entiryCardItemList.size(), virtualCardItemList.size());
            setNoCardBtn();
        } else {
            card_bind.setVisibility(View.VISIBLE);
            setTypeText(1, entiryCardItemList.size(), virtualCardItemList.size());
            card_manager_bottom.setVisibility(View.VISIBLE);
            card_manager_noentity_layout.setVisibility(View.GONE);
            banner.setmList(entiryCardItemList, type);
            setCardDetial(entiryCardItemList.get(0));
        }
    }

    //空白按钮状态
    private void setNoCardBtn() {
        // Empty state. It hides the card area and shows the empty layout for the active tab. The
        // virtual one also requests the card styles again each time it is shown.
        card_manager_bottom.setVisibility(View.GONE);
        if ("1".equals(type)) {
            card_manager_noentity_layout.setVisibility(View.GONE);
            card_manager_novirtual_layout.setVisibility(View.VISIBLE);
            initVirtualStyle();
        } else {
            card_manager_novirtual_layout.setVisibility(View.GONE);
            card_manager_noentity_layout.setVisibility(View.VISIBLE);
        }
    }


    //切换卡类型
    public void setType(String type) {
        // Setting the same type does nothing. Otherwise user info is refreshed when logged in and
        // only the field changes. The lists are drawn for the new type at the next setCardList,
        // for example after the reload that onResume posts.
        if (type.equals(this.type))
            return;
        if (CardConfig.getInstance().loginState) {
            queryMemberUserInfo();
        }
        this.type = type;
    }

    //绑卡 和 充值
    private void openPay(int action) {
        // action 1 binds a new card and 2 recharges selectFuka; any other value does nothing.
        if (action == 1) {
            //1.绑卡
            if (!CardConfig.getInstance().skipPasswordDialog) {
                // Unless skipPasswordDialog is set, binding goes on only when openPayDialog
                // returns true.
                if (!openPayOrCert.openPayDialog()) {
                    return;
                }
            }
            // With supportBind on, binding is handed to the host app's cardCall, and nothing
            // happens if cardCall is null. With it off, the built-in bind screen opens.
            if (CardConfig.getInstance().supportBind) {
                if (CardConfig.getInstance().cardCall != null) {
                    CardConfig.getInstance().cardCall.bindCard();
                }
            } else {
                Intent intent = new Intent(activity, CardBindAct.class);
                startActivity(intent);
            }
        } else if (action == 2) {//充值
            Intent intent = new Intent(activity, CardRechargeAct.class);
            Bundle bundle = new Bundle();
            // The recharge screen gets the selected card as a Serializable extra under
            // "selectFuka".
            bundle.putSerializable("selectFuka", selectFuka);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //固卡弹框提示
    private boolean showWarnDialog() {
        // Returns true and shows the warning dialog when the selected card has status "33". Every
        // grid action and the code button check this before doing anything. It returns false when
        // no card is selected.
        if (selectFuka != null && !TextUtils.isEmpty(selectFuka.getCardStatus()) && selectFuka.getCardStatus().equals("33")) {
            createDialog("卡状态异常", warnMsg, null, "知道了", null, v -> {

            }).show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        // Both the bind icon and the empty-state bind button lead to the same bind flow.
        if (view.getId() == R.id.card_bind || view.getId() == R.id.card_noentity_bind_layout) {//绑定实体卡
            openPay(1);
        } else if (view.getId() == R.id.card_noentity_buy_layout) {//购卡
            // Buying goes on only when openPayAndCertDialog returns true.
            if (!openPayOrCert.openPayAndCertDialog("您尚未实名认证,请实名后再购卡")) {
                b_2.b();
                return;
            }
            Intent intent = new Intent(activity, CardStkMoneySelectAct.class);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.card_query) {//查询余额
            startActivity(new Intent(getActivity(), CardBalanceQueryAct.class));
        } else if (view.getId() == R.id.card_entity_layout) {//实体卡页面
            // Tapping the tab that is already active does nothing. Switching sets type and
            // rebuilds through setCardList.
            if ("2".equals(type)) {
                b_2.b();
                return;
            }
            type = "2";
            setCardList();
        } else if (view.getId() == R.id.card_virtual_layout) {//虚拟卡页面
            if ("1".equals(type)) {
                b_2.b();
                return;
            }
            type = "1";
            setCardList();
        } else if (view.getId() == R.id.qr_code_img) {//跳转大二维码页面
            bundle = new Bundle();
            bundle.putString("tag", "qr_code_str");
            // The tag is always put, but the code string only when a response with a QR code
            // exists, so the large-code screen can receive the tag alone.
            if (fcQrCodePayMentResponce != null && !TextUtils.isEmpty(fcQrCodePayMentResponce.getQrCode())) {
                bundle.putString("qr_code_str", fcQrCodePayMentResponce.getQrCode());
            }
            Intent intent = new Intent(getActivity(), CardBigQrCodeAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.tiao_code_img) {//跳转大条形码页面
            bundle = new Bundle();
            bundle.putString("tag", "tiao_code_str");
            if (fcQrCodePayMentResponce != null && !TextUtils.isEmpty(fcQrCodePayMentResponce.getTrackStr())) {
                bundle.putString("tiao_code_str", fcQrCodePayMentResponce.getTrackStr());
            }
            Intent intent = new Intent(getActivity(), CardBigQrCodeAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.refersh_code) {
            // Throttle for manual refresh. Example: the first tap sees starttime 0, stores the
            // current time and fetches. A tap 1500 ms later gives a gap of 1500, below 2000, and
            // is ignored. A tap 2500 ms after the first fetches and becomes the new starttime.
            if (starttime > 0) {
                endtime = System.currentTimeMillis();
                if (endtime - starttime < 2 * 1000) {
                    b_2.b();
                    return;
                }
                // Pending polls are removed before fetching, because the fetch's own setQrInfo
                // posts a fresh poll and two loops would otherwise run side by side.
                handler.removeCallbacks(getQrCodeRunnable);//移除轮询
                if (!isFailed)
                    getQrcodeInfo(cardNo);

                // starttime moves only on an accepted tap, so ignored taps do not lengthen the
                // wait.
                starttime = endtime;
            } else {
                handler.removeCallbacks(getQrCodeRunnable);//移除轮询
                starttime = System.currentTimeMillis();
                //刷新条形码
                if (!isFailed)
                    getQrcodeInfo(cardNo);
            }
        } else if (view.getId() == R.id.qrcode_img) {
            //展开AppBarLayout
            if (showWarnDialog()) {
                b_2.b();
                return;
            }
            // Expanding the bar makes the app bar listener fetch the codes. It is skipped when the
            // card has status "33".
            card_manager_app_bar.setExpanded(true);
        } else if (view.getId() == R.id.card_state_warn_call) {//固卡提示拨打400电话
            tellPhonePopupWindow.showAtLocation(card_state_warn_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (view.getId() == R.id.card_manager_bottom_layout) {
            // Tapping the bottom area collapses the bar, which hides the codes again.
            card_manager_app_bar.setExpanded(false);
        }
        b_2.b();
    }

    /**
     * Reorders the arguments for PopupDialog.create, which takes each button's text next to its
     * listener. The three trailing flags are always passed as false.
     */
    public PopupDialog createDialog(String title, String message, String cancleText, String submiText, View.OnClickListener cancleListener, View.OnClickListener submitListener) {
        return PopupDialog.create(getActivity(), title, message, cancleText, cancleListener, submiText, submitListener, false, false, false);

    }

    //设置适配器监听
    public void setAdaperLintener(CardGridAdapter gridAdapter) {
        // Every callback runs showWarnDialog first, so a status "33" card only ever gets the
        // warning. CardGridAdapter decides which grid item triggers which callback.
        bundle = new Bundle();
        gridAdapter.setDzkClickListener(new CardGridAdapter.DzkClickListener() {
            @Override
            public void transaction() {
                if (showWarnDialog()) {
                    return;
                }
                //明细查询
                bundle = new Bundle();
                // The record screen receives the current type and cardNo together, so it gets both
                // the card and its kind.
                bundle.putString("type", type);
                bundle.putString("cardNo", cardNo);
                Intent intent = new Intent(getActivity(), CardTransRecordAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void recharge() {
                // After the warning check, a card number exactly 12 characters long only gets the
                // "not rechargeable" dialog. A number of any other length goes on to openPay(2).
                if (showWarnDialog()) {
                    return;
                }
                //卡充值
                if (selectFuka.getCardNo().length() == 12) {
                    //12位卡不允许充值
                    createDialog("提示", "该卡不允许充值，如需消费可购买其他福卡", null, "关闭", null, v -> {

                    }).show();
                    return;
                } else {
                    openPay(2);
                }
            }

            @Override
            public void updatePassword() {
                if (showWarnDialog()) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("cardNo", selectFuka.getCardNo());
                Intent intent = new Intent(getActivity(), CardUpdatePwdCheckAct.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void cardDelete() {
                if (showWarnDialog()) {
                    return;
                }
                // Entity cards get the plain unbind question. For a virtual card, a missing
                // balance or one that parses above zero stops with a toast: "0" goes on to the
                // dialog and "150" does not. These balance checks are skipped when selectFuka is
                // null.
                String msg = " 你确定解绑这张卡吗？";
                if ("1".equals(type)) {
                    //虚拟卡
                    msg = "卡片删除后，该卡将不能找回，请您确认无待退货商品，否则钱款将无法找回。";
                    if (selectFuka != null) {
                        if (TextUtils.isEmpty(selectFuka.getBalance())) {
                            Toast.makeText(getActivity(), "暂未查出余额，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (Integer.parseInt(selectFuka.getBalance()) > 0) {
                                Toast.makeText(getActivity(), "此卡暂时无法删除,请先消费余额后再试!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                // In this call the "确定" label and the unbind action go into the cancel-button slot
                // of createDialog, and "取消" with a no-op goes into the submit slot.
                PopupDialog popupDialog = createDialog("提示", msg, "确定", "取消", v -> {
                    unBindCard(selectFuka.getCardNo());
                }, v -> {

                });
                popupDialog.show();
            }

            @Override
            public void cardDonation() {
                if (showWarnDialog()) {
                    return;
                }
                // Gifting runs only when supportGivings is on, and it first asks the server
                // whether the card can be given.
                if (CardConfig.getInstance().supportGivings) {
                    doEcardPresented();
                }
            }
        });
    }

    //-------------------------------------------------接口请求 start------------------------------------------------------

    private void doRequest(String request, ParserObserver observer) {
        // Every call goes through RxHttpManager's encrypted request to the same path under
        // CardConfig.requestUrl. Requests differ by the message name given to each request
        // object's constructor, such as "CardTrackInfo.Req", and all results reach the caller's
        // PurchaseObserver.
        RxHttpManager.getInstance().doEncryptRequest(CardConfig.getInstance().requestUrl + "/metwallet/index/json", request, 60, new HashMap(), observer);
    }

    //获取卡信息列表
    private void getFukaList() {
        // Reloads both card lists. It is triggered by lazyLoad, by each onResume through the
        // handler, and after a successful unbind.
        CommonRequest commonRequest = new CommonRequest(CardConfig.getInstance().deviceId, "GetFukaHomePageFunction.Req");
        commonRequest.setUserId(CardConfig.getInstance().userId);
        doRequest(!(gson instanceof Gson) ? gson.toJson(commonRequest) : g_2.j(gson, commonRequest), new PurchaseObserver<GetFukaHomePageFunctionRsp>(activity) {
            @Override
            public void onError(String resultCode, String msg) {
                // A logged-out user gets no error through the base observer; its dialog is only
                // closed if it is showing.
                if (CardConfig.getInstance().loginState) {
                    super.onError(resultCode, msg);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(GetFukaHomePageFunctionRsp data) {
                super.onSuccess(data);
                // Null lists from the server become empty lists, so the size checks in setCardList
                // and the banner never see null.
                entiryCardItemList = data.getEntiryCardItemList() != null ? data.getEntiryCardItemList() : new ArrayList<>();
                virtualCardItemList = data.getVirtualCardItemList() != null ? data.getVirtualCardItemList() : new ArrayList<>();
                setCardList();//设置卡列表
            }
        });
    }

    //获取查询条形码信息
    private void getQrcodeInfo(String cardNo) {
        // Fetches the code strings for the given card with the user id and mobile from CardConfig.
        CardTrackInfoReq cardTrackInfoReq = new CardTrackInfoReq(CardConfig.getInstance().deviceId, "CardTrackInfo.Req");
        cardTrackInfoReq.setUserId(CardConfig.getInstance().userId);
        cardTrackInfoReq.setCardNo(cardNo);
        cardTrackInfoReq.setMobile(CardConfig.getInstance().mobile);
        doRequest(!(gson instanceof Gson) ? gson.toJson(cardTrackInfoReq) : g_2.j(gson, cardTrackInfoReq), new PurchaseObserver<CardTrackInfoRsp>(activity) {
            @Override
            public void onSuccess(CardTrackInfoRsp data) {
                super.onSuccess(data);
                fcQrCodePayMentResponce = data;
                // Only respCode "0000000" draws the codes. Drawing is what schedules the next
                // poll, so any other code ends polling until a refresh or a new expand.
                if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                    setQrInfo();
                }
            }
        });
    }

    //申请虚拟卡列表
    private void initVirtualStyle() {
        // Loads the card styles for the empty virtual tab.
        CommonRequest commonRequest = new CommonRequest(CardConfig.getInstance().deviceId, "CardTypeStyleList.Req");
        doRequest(!(gson instanceof Gson) ? gson.toJson(commonRequest) : g_2.j(gson, commonRequest), new PurchaseObserver<CardTypeStyleListRsp>(activity) {
            @Override
            public void onSuccess(CardTypeStyleListRsp data) {
                super.onSuccess(data);
                // Kept in cardStyleList so that onItemClick indexes the same list the style grid
                // was built from.
                cardStyleList = data;
                initVirtualAdapter(cardStyleList.getListData());
            }
        });
    }

    //删卡,解绑实体卡
    private void unBindCard(String cardNo) {
        //cardType卡的种类固定为P5
        UnBindCardSignReq request = new UnBindCardSignReq(CardConfig.getInstance().deviceId, "UnBindCardSign.Req");
        // Serves both deleting a virtual card and unbinding an entity card, with the card type
        // fixed.
        request.setUserId(CardConfig.getInstance().userId);
        request.setCardNo(cardNo);
        request.setCardType("P5");
        doRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<ResponseBaseEntity>(activity) {
            @Override
            public void onSuccess(ResponseBaseEntity data) {
                super.onSuccess(data);
                // The success toast follows the current type. Reloading the list afterwards
                // rebuilds the tab without the removed card.
                if ("1".equals(type)) {
                    Toast.makeText(getActivity(), "卡删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "卡解绑成功", Toast.LENGTH_SHORT).show();
                }
                getFukaList();
            }
        });
    }

    //福卡转增flag
    private void doEcardPresented() {
        // Asks the server whether selectFuka can be given. The user is sent as giver and the card
        // balance as face value.
        CheckCardQueryReq request = new CheckCardQueryReq(CardConfig.getInstance().deviceId, "CheckCardQuery.Req");
        request.setGiftUserid(CardConfig.getInstance().userId);
        request.setGiftMobile(CardConfig.getInstance().mobile);
        request.setCardFace(selectFuka.getBalance());
        request.setCardNo(selectFuka.getCardNo());
        doRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<CheckCardQueryRsp>(activity) {
            @Override
            public void onSuccess(CheckCardQueryRsp data) {
                super.onSuccess(data);
                // Status "01" shows a dialog whose second button opens the gift records, "00"
                // opens the password dialog, and any other status shows the server's description
                // with a close button.
                if ("01".equals(data.getStatus())) {//卡处于赠送中，提示先取消赠送
                    String description;
                    if (!TextUtils.isEmpty(data.getDescription())) {
                        description = data.getDescription();
                    } else {
                        // Fallback text, used when the server sends no description.
                        description = "该卡处于赠与中。请到“我的-赠送记录”中取消赠送后在发起转增";
                    }
                    PopupDialog popupDialog = createDialog("提示", description, "关闭", "去取消赠送", v -> {
                    }, v -> {
                        Intent intent = new Intent(activity, CardGiftRecordActivity.class);
                        startActivity(intent);
                    });
                    popupDialog.show();
                } else if ("00".equals(data.getStatus())) {
                    passWordDialog.show();
                } else {
                    createDialog("提示", data.getDescription(), null, "关闭", null, v -> {
                    }).show();
                }
            }
        });
    }

    //验证支付密码接口
    private void doCheckPayPwd(String psw) {
        // Checks the entered payment password. Only success continues, opening the gift screen
        // with selectFuka, and a failure is left to the base observer.
        CheckPayPwdReq request = new CheckPayPwdReq(CardConfig.getInstance().deviceId, "CheckPayPwd.Req");
        request.setUserId(CardConfig.getInstance().userId);
        request.setPayPwd(psw);
        doRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<ResponseBaseEntity>(activity) {
            @Override
            public void onSuccess(ResponseBaseEntity data) {
                super.onSuccess(data);
                Intent intent = new Intent(activity, CardGiftInfoAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectFuka", selectFuka);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    //-------------------------------------------------接口请求 end------------------------------------------------------

    //轮询获取二维码runnable
    public Runnable getQrCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // One poll step. Nothing happens once the host activity is finishing or while isFailed
            // is set. Otherwise it fetches for the current cardNo, and a successful fetch posts
            // the next step through setQrInfo.
            if (activity.isFinishing()) {
                return;
            }
            if (!isFailed) {//成功
                getQrcodeInfo(cardNo);
            }
        }
    };


    /**
     * Releases the password dialog's handler and cancels any pending poll so it cannot fire after
     * destroy. The singleton is cleared only if it still refers to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (passWordDialog != null && passWordDialog.getPassGuardEridUtils() != null) {
            passWordDialog.getPassGuardEridUtils().removeHandler();
        }
        handler.removeCallbacks(getQrCodeRunnable);
        if (instance == this) {
            instance = null;
        }
    }

    //选择卡面后跳转选择金额页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        Bundle bundle = new Bundle();
        // position indexes cardStyleList, the same list given to the grid adapter. The chosen
        // style goes to the amount page as a Serializable extra.
        bundle.putSerializable("cardTypeStyleitem", (Serializable) cardStyleList.getListData().get(position));
        Intent intent = new Intent(getActivity(), CardDzkMoneySelectAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
        b_2.d();
    }

    //申请虚拟卡 选择卡面
    private void initVirtualAdapter(ArrayList<CardTypeStyleItem> list) {
        // A transparent selector hides the default press highlight on the style grid.
        virtual_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new CardStyleAdapter(getActivity(), list);
        virtual_gridview.setAdapter(adapter);
        virtual_gridview.setOnItemClickListener(this);
    }

    //设置二维码，条形码
    private void setQrInfo() {
        //条形码
        code_text_tv.setText(fcQrCodePayMentResponce.getTrackStr());
        // Draws the barcode text, a square QR image sized by x110 and a barcode image sized x240
        // by x30, all from the last response.
        qr_code_img.setImageBitmap(QrCodeToImage.createImage(fcQrCodePayMentResponce.getQrCode(), getResources().getDimensionPixelSize(R.dimen.x110), getResources().getDimensionPixelSize(R.dimen.x110)));
        tiao_code_img.setImageBitmap(QrCodeToImage.creatBarcode(activity, fcQrCodePayMentResponce.getTrackStr(), getResources().getDimensionPixelSize(R.dimen.x240), getResources().getDimensionPixelSize(R.dimen.x30), false, false, false));
        //实体卡不轮询
        if (selectFuka.getCardNo().startsWith(CardConstant.ENTITY_CARD_BIN)) {
            return;
        }
        // Cards whose number starts with ENTITY_CARD_BIN return before this line and are not
        // polled. Other cards schedule the next fetch in 60 * 1000 ms, one minute.
        handler.postDelayed(getQrCodeRunnable, 60 * 1000);
    }

    public String getType() {
        return type;
    }

    //---------------------------------------------------网络接口 start----------------------------------------------------------

    /**
     * 查询用户信息
     */
    public void queryMemberUserInfo() {
        // Fetches the user's payment and certification state and stores it in the CardConfig
        // singleton for the rest of the SDK.
        WalletReqBean walletReqBean = new WalletReqBean(CardConfig.getInstance().deviceId, "QueryUserInfo.Req");
        doRequest(!(gson instanceof Gson) ? gson.toJson(walletReqBean) : g_2.j(gson, walletReqBean), new PurchaseObserver<QueryUserInfoRsp>(activity) {
            @Override
            public void onError(String resultCode, String msg) {
                // Errors are not reported; the observer's dialog is only closed if it is showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(QueryUserInfoRsp data) {
                super.onSuccess(data);
                // These overwrite the shared CardConfig values on every successful call, for
                // example after setType or lazyLoad.
                CardConfig.getInstance().certStatus = data.getPayAuthLevel();
                CardConfig.getInstance().payStatus = data.getOpenPaymentStatus();
                CardConfig.getInstance().personCustomId = data.getPersonCustomId();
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
    public void onStart() {
        f_2.k().g(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment", this);
        super.onStart();
        f_2.h(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment");
    }

    @Override
    public void onResume() {
        f_2.e(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment");
        super.onResume();
        // Each resume sends message 0, so the handler reloads the card list whenever the screen
        // comes back, for example after a pushed screen such as recharge closes.
        handler.sendEmptyMessage(0);
        f_2.f(getClass().getName(), "com.bratenix.card.sdk.fragment.CardManagerFragment");
    }

    @Override
    public void onPause() {
        f_2.k().d(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        f_2.l(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


}
