/*
 * Shows the user's cards in a bottom PopupWindow with an extra balance row and reports the choice
 * through a FukaCallback; a separate agreement dialog sends an open request built from the balance
 * response. openFukaPop builds the popup through initUnionPop on first use, dims the activity
 * window to half alpha and shows it, or closes it if already open; dismiss and the back key
 * restore full alpha. Because the popup is built once, setFufenQueryBalanceRsp and
 * setZeroCardCount must come before the first openFukaPop to appear in it, while setFukas
 * refreshes the adapter at any time.
 */
package com.bratenix.card.sdk.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.act.common.CardBindAct;
import com.bratenix.card.sdk.adapter.CardFukaItemAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.FufenOpenPassToCardReq;
import com.bratenix.card.sdk.entity.rsp.FufenQueryBalanceRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.card.sdk.view.dialog.MyDialog;
import com.bratenix.paysdk.utils.PayUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

@m_2
public class CardFukaPopupWindow {

    private final CardBaseActivity activity;
    /**
     * The activity window's own attribute object; openFukaPop and dismiss change its alpha and
     * write it back to dim and restore the screen.
     */
    private final WindowManager.LayoutParams params;
    private final CardFukaItemAdapter fukaPopAdapter;
    private View bankcontentView;
    private View rootView;
    public PopupWindow cPopView;
    MyDialog mMyDialog;
    private FukaCallback fukaCallback;
    private CardListitem fuKa;
    private ArrayList<CardListitem> fukas = new ArrayList<>();
    /**
     * Position of the last tapped card, reapplied to the adapter by setFukas; -1 marks that the
     * balance row was chosen instead.
     */
    private int selectPostion = 0;
    private FufenQueryBalanceRsp fufenQueryBalanceRsp;
    private int width;

    /**
     * Read only when initUnionPop builds the layout, so later changes do not reach an open popup.
     */
    private int zeroCardCount;

    public CardFukaPopupWindow(CardBaseActivity activity) {
        this.activity = activity;
        params = activity.getWindow().getAttributes();
        width = getScreenWidth(activity);
        fukaPopAdapter = new CardFukaItemAdapter(activity);
    }

    /**
     * Needs fufenQueryBalanceRsp to be set, since the account and protocol types are copied from
     * it; user id and mobile come from CardConfig and the time from DateUtils. The request and the
     * activity's gson go to g_2.j, and its string result is sent by doObRequest. On success it
     * shows a toast, asks the callback to refresh, and posts the closing of the agreement dialog
     * to the UI thread.
     */
    private void doFufenOpenPassToCard() {
        FufenOpenPassToCardReq req = new FufenOpenPassToCardReq(activity.getDeviceId_2(), "FufenOpenPassToCard.Req");
        req.setMemId(CardConfig.getInstance().userId);
        req.setMobile(CardConfig.getInstance().mobile);
        req.setMerchantTime(DateUtils.getCurrentDate());
        req.setPassToCardAction("1");
        req.setPassToCardAccountType(fufenQueryBalanceRsp.getPassToCardAccountType());
        req.setPassToCardProtocolType(fufenQueryBalanceRsp.getPassToCardProtocolType());
        
        String json = g_2.j(activity.gson, req);
        activity.doObRequest(json, new PurchaseObserver<String>(activity) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                activity.showToast("\u79ef\u5206\u81ea\u52a8\u8f6c\u6362\u5f00\u901a\u6210\u529f");
                fukaCallback.refresh();
                activity.runOnUiThread(() -> {
                    if (mMyDialog != null) {
                        mMyDialog.dismiss();
                    }
                });

            }
        });
    }

    private int getScreenHeight(Context c) {
        return getScreenSize(c)[1];
    }

    /**
     * 获取手机屏幕的尺寸，注意要在activity或者activity以后的时机获取，否则获取不到
     *
     * @param c 上下文对象
     * @return 一个数组，大小为2，索引为0的值代表width，索引为1的值代表height，如果为{0，0}说明获取失败
     */
    @SuppressLint("WrongConstant")
    private int[] getScreenSize(Context c) {
        int ret[] = {0, 0};

        WindowManager wm = null;
        try {
            // "window" is the value of Context.WINDOW_SERVICE; any failure here leaves the result
            // at {0, 0}.
            wm = (WindowManager) c.getSystemService("window");
        } catch (Throwable e) {
            wm = null;
        }

        if (wm == null) {
            return ret;
        }

        Display display = wm.getDefaultDisplay();
        // Below API 13 the size comes from DisplayMetrics; from 13 on, getRealSize is looked up by
        // reflection, and any exception while doing so returns {0, 0}.
        if (Build.VERSION.SDK_INT < 13) {
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            ret[0] = dm.widthPixels;
            ret[1] = dm.heightPixels;
            return ret;
        }

        try {
            Point point = new Point();
            Method getRealSizeMethod = display.getClass().getMethod("getRealSize", Point.class);
            getRealSizeMethod.setAccessible(true);
            getRealSizeMethod.invoke(display, point);
            ret[0] = point.x;
            ret[1] = point.y;
            return ret;
        } catch (Throwable e) {
            return ret;
        }
    }

    private int getScreenWidth(Context c) {
        return getScreenSize(c)[0];
    }

    /**
     * Expects cPopView to exist, that is, openFukaPop to have run; closes the popup and puts the
     * activity window back to full alpha.
     */
    public void dismiss() {
        cPopView.dismiss();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    public FukaCallback getFukaCallback() {
        return fukaCallback;
    }

    /**
     * Returns the held list object itself, not a copy.
     */
    public ArrayList<CardListitem> getFukas() {
        return fukas;
    }

    /**
     * The balance row is hidden when no balance response is set and otherwise shows its balance
     * converted by AmountUtils; the notice text embeds zeroCardCount as it is at this moment.
     */
    public void initUnionPop() {
        bankcontentView = LayoutInflater.from(activity).inflate(R.layout.card_pay_card_list, null, false);
        cPopView = new PopupWindow(bankcontentView, 0, 0);
        ScrollView scrollView = (ScrollView) bankcontentView.findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 0);

        TextView yufujifenInfoXiane = bankcontentView.findViewById(R.id.yufujifen_item_info_xiane);

        RelativeLayout fukaPopLayout = bankcontentView.findViewById(R.id.fuka_pop_layout);

        RelativeLayout yufujifenInfo = bankcontentView.findViewById(R.id.yufujifen_info);
        ImageView yufujifenIsSelct = bankcontentView.findViewById(R.id.bankpay_item_select_state);

        RelativeLayout fukaPopBack = bankcontentView.findViewById(R.id.union_pay_coupon_back);
        ListView fukaList = (ListView) bankcontentView.findViewById(R.id.union_conpon_listview);
        TextView popTitle = bankcontentView.findViewById(R.id.pop_title);

        TextView zeroCardTv = bankcontentView.findViewById(R.id.zero_card_tv);
        zeroCardTv.setText(zeroCardCount + "\u5f20\u798f\u5361\u65e0\u4f59\u989d\uff0c\u5df2\u81ea\u52a8\u9690\u85cf");


        RelativeLayout fukaPopBind = bankcontentView.findViewById(R.id.bankpay_card_bind);
        fukaList.setAdapter(fukaPopAdapter);
        fukaList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The list is nested in the ScrollView, so its height is set from its rows once it is
        // laid out and has its width.
        fukaList.post(() -> PayUtils.setListViewHeightBasedOnChildren2(fukaList));
        if (fufenQueryBalanceRsp == null) {
            yufujifenInfo.setVisibility(View.GONE);
        } else {
            yufujifenInfo.setVisibility(View.VISIBLE);
            yufujifenInfoXiane.setText("\u4f59\u989d:\u00a5" + AmountUtils.branTOchyuan1(fufenQueryBalanceRsp.getBalance()));
        }
        popTitle.setText("\u9009\u62e9\u798f\u5361");

        fukaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The card is taken from fukas by position, so that list must match the rows the
                // adapter shows; the balance row's indicator is hidden and the popup closed.
                selectPostion = position;
                fuKa = fukas.get(position);
                fukaCallback.selectFuka(fuKa);
                fukaPopAdapter.setChecked(position);
                fukaPopAdapter.notifyDataSetChanged();
                yufujifenIsSelct.setVisibility(View.GONE);
                dismiss();
            }
        });
        yufujifenInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends with no card checked and selectPostion at -1 in every case; the indicator
                // is shown only when the response is absent or its isPassToCard value is not "1".
                // The response, which may be null, is passed to selectYfjf.
                if (fufenQueryBalanceRsp != null && "1".equals(fufenQueryBalanceRsp.getIsPassToCard())) {
                    yufujifenIsSelct.setVisibility(View.GONE);
                    fukaPopAdapter.setChecked(selectPostion);
                    fukaPopAdapter.notifyDataSetChanged();
                } else {
                    yufujifenIsSelct.setVisibility(View.VISIBLE);
                }
                selectPostion = -1;
                fukaCallback.selectYfjf(fufenQueryBalanceRsp);
                fukaPopAdapter.setChecked(selectPostion);
                fukaPopAdapter.notifyDataSetChanged();
                dismiss();
            }
        });

        fukaPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        fukaPopBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the popup is showing. When CardConfig allows binding, the host's
                // cardCall handles it if one is set; otherwise CardBindAct is started. The popup
                // closes either way.
                if (cPopView != null && cPopView.isShowing()) {
                    if (CardConfig.getInstance().supportBind) {
                        if (CardConfig.getInstance().cardCall != null) {
                            CardConfig.getInstance().cardCall.bindCard();
                        }
                    } else {
                        Intent intent = new Intent(activity, CardBindAct.class);
                        activity.startActivity(intent);
                    }
                    dismiss();
                }

            }
        });

        cPopView.setContentView(bankcontentView);
        // Full width (-1) and content height (-2); not focusable and not closed by outside
        // touches, with a transparent background from ColorDrawable(0).
        cPopView.setWidth(-1);
        cPopView.setHeight(-2);
        cPopView.setFocusable(false);
        cPopView.setAnimationStyle(R.style.PopupAnimation);
        cPopView.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0);
        cPopView.setBackgroundDrawable(dw);
        // The root layout is made focusable so its key listener can see the back key; the listener
        // restores full alpha like dismiss and returns false, so the event is not consumed.
        fukaPopLayout.setFocusable(true);
        fukaPopLayout.setFocusableInTouchMode(true);
        cPopView.update();
        fukaPopLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cPopView.dismiss();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
                return false;
            }
        });

    }

    /**
     * Builds and shows a new agreement dialog on each call, replacing mMyDialog. The protocol link
     * reads its URL from fufenQueryBalanceRsp, agree sends the request, and close tells the
     * callback before dismissing; outside touches do not close it.
     */
    public void initYfjfPop() {
        View contentView = View.inflate(activity, R.layout.card_dialog_integral_layout, null);
        mMyDialog = new MyDialog(activity, 0, 0, contentView, R.style.Card_Dialog_Style);
        TextView agreeControl = contentView.findViewById(R.id.yfjf_agree_control);
        TextView agreeBtn = contentView.findViewById(R.id.yfjf_agree_btn);
        TextView closeBtn = contentView.findViewById(R.id.yfjf_close_btn);
        agreeControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CardWebviewAct.class);
                intent.putExtra("title", "\u79ef\u5206\u81ea\u52a8\u8f6c\u6362\u670d\u52a1\u534f\u8bae");
                intent.putExtra("loadFlags", 2);
                intent.putExtra("url", fufenQueryBalanceRsp.getPassToCardProtocolUrl());
                activity.startActivity(intent);
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFufenOpenPassToCard();

            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fukaCallback.closePop();
                mMyDialog.dismiss();
            }
        });
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.show();
    }

    /**
     * Works as a toggle: it dims the window and hides the keyboard first, then either closes an
     * open popup, which restores full alpha, or builds it when needed and shows it at the bottom,
     * horizontally centred.
     */
    public void openFukaPop() {
        rootView = activity.getWindow().getDecorView();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        //收起键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        if (cPopView != null && cPopView.isShowing()) {
            dismiss();
        } else {
            if (this.cPopView == null) {
                initUnionPop();
            }
            if (!cPopView.isShowing()) {
                cPopView.showAtLocation(bankcontentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public void setFufenQueryBalanceRsp(FufenQueryBalanceRsp fufenQueryBalanceRsp) {
        this.fufenQueryBalanceRsp = fufenQueryBalanceRsp;
    }

    public void setFukaCallback(FukaCallback fukaCallback) {
        this.fukaCallback = fukaCallback;
    }

    /**
     * Replaces the held list and pushes it to the adapter together with the last checked position.
     */
    public void setFukas(ArrayList<CardListitem> fukas) {
        this.fukas = fukas;
        if (fukaPopAdapter != null) {
            fukaPopAdapter.setChecked(selectPostion);
            fukaPopAdapter.setFukas(fukas);
            fukaPopAdapter.notifyDataSetChanged();
        }
    }

    public void setZeroCardCount(int zeroCardCount) {
        this.zeroCardCount = zeroCardCount;
    }

    public interface FukaCallback {
        void selectFuka(CardListitem fuKa);

        void selectYfjf(FufenQueryBalanceRsp fufenQueryBalanceRsp);

        void closePop();

        void refresh();
    }
}
