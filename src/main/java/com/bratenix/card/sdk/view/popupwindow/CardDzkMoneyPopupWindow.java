/*
 * Lets the user pick one of six preset amounts from a grid or type a custom amount in a bottom
 * dialog, then hands the confirmed text to a DzkPopCallback. The constructor builds the adapter
 * from getDefaultMoney and calls initUnionPop, which wires all listeners once; openFukaPop and
 * dismiss only show and hide that same dialog. Grid taps write the preset into the field, and each
 * text change re-derives the highlighted index from the text, so the two stay in step.
 * setDzkPopCallback must be called before the confirm button is pressed.
 */
package com.bratenix.card.sdk.view.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardGridMoneyAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.view.dialog.MyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CardDzkMoneyPopupWindow {

    private final CardBaseActivity activity;
    private final CardGridMoneyAdapter mGridAdapter;
    private View dzkcontentView;
    //标记，确保afterTextChanged只执行一次
    private boolean flag = true;

    //是否选定选项
    private boolean isClickItem = false;

    public MyDialog mMyDialog;

    private DzkPopCallback dzkPopCallback;

    public CardDzkMoneyPopupWindow(CardBaseActivity activity) {
        this.activity = activity;
        mGridAdapter = new CardGridMoneyAdapter(getDefaultMoney(), activity);
        initUnionPop();
    }

    public void dismiss() {
        if(mMyDialog != null && mMyDialog.isShowing()){
            mMyDialog.dismiss();
        }
    }

    /**
     * Builds a new list on each call, so the grid, the watcher and the item click all see the same
     * six values in the same order; list indexes match grid positions.
     */
    public List<String> getDefaultMoney() {
        List<String> money = new ArrayList<>();
        money.add("66");
        money.add("88");
        money.add("520");
        money.add("666");
        money.add("888");
        money.add("1000");
        return money;
    }


    /**
     * The dialog sits at the bottom of the screen at full width (-1 is MATCH_PARENT); the back key
     * cancels it but a touch outside does not.
     */
    public void initUnionPop() {
        dzkcontentView = LayoutInflater.from(activity).inflate(R.layout.card_pop_select_money, null, false);
        mMyDialog = new MyDialog(activity, 0, 0, dzkcontentView, R.style.Card_Dialog_Style);
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(false);
        Window window = mMyDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = -1;
        window.setAttributes(wl);

        RelativeLayout dzkContent = dzkcontentView.findViewById(R.id.dzk_pop_layout);
        RelativeLayout dzkPopClose = dzkcontentView.findViewById(R.id.dzk_pop_close_ll);
        GridView dzkMoneyGrid = dzkcontentView.findViewById(R.id.dzk_money_gridview);
        EditText dzkMoneyCustom = dzkcontentView.findViewById(R.id.dzk_custom_money_et);
        TextView dzkMoneySureBtn = dzkcontentView.findViewById(R.id.dzk_custom_money_sure_btn);
        TextView renminbiTv = (TextView) dzkcontentView.findViewById(R.id.renminbi);
        dzkMoneyCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the highlight. Otherwise the highlight follows the text
                // through indexOf, e.g. "520" gives 2, while non-preset text such as "52" gives
                // -1, which clears it.
                if (TextUtils.isEmpty(s.toString())) {
                    mGridAdapter.setSeclection(-1);
                    mGridAdapter.notifyDataSetChanged();
                } else {
                    if (mGridAdapter.getSeclection() > 0 && !getDefaultMoney().contains(s.toString())) {
                        mGridAdapter.setSeclection(-1);
                        mGridAdapter.notifyDataSetChanged();
                    } else {
                        int index = getDefaultMoney().indexOf(s.toString());
                        mGridAdapter.setSeclection(index);
                        mGridAdapter.notifyDataSetChanged();

                    }

                    // A lone dot cannot be parsed, so the range check waits until a digit follows.
                    if (".".startsWith(s.toString())) {
                        return;
                    }
                    // Values above 1000 are replaced by "1000" and the cursor moved to the end;
                    // the setText re-enters this watcher, which then highlights the last preset.
                    // For example, typing "1500" leaves "1000" and shows a toast.
                    if (Float.parseFloat(s.toString()) > 1000) {
                        dzkMoneyCustom.setText("1000");
                        dzkMoneyCustom.setSelection(dzkMoneyCustom.getText().length());
                        Toast.makeText(activity, "\u8f93\u5165\u9762\u503c\u6700\u5927\u91d1\u989d\u4e3a1000\u5143", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The currency label is grey while the field is empty and dark otherwise.
                if (TextUtils.isEmpty(dzkMoneyCustom.getText().toString())) {
                    renminbiTv.setTextColor(activity.getResources().getColor(R.color.card_color_919191));
                } else {
                    renminbiTv.setTextColor(activity.getResources().getColor(R.color.card_color_333333));
                }


                if (!TextUtils.isEmpty(s.toString()) && flag) {
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");

                    try {
                        // A trailing dot, as in "12.", is kept as typed so the user can go on to
                        // the decimals; text that BigDecimal rejects is left alone too.
                        if (posDot == s.length() - 1) {
                            return;
                        }
                        BigDecimal b = new BigDecimal(s.toString());
                    } catch (Exception exception) {
                        return;
                    }
                    // Keeps at most two decimals by rewriting the whole text: for "12.345" the dot
                    // is at 2 and three digits follow, so substring(0, 5) gives "12.34". The flag
                    // is cleared first because clear and append each re-enter this method.
                    flag = false;
                    s.clear();
                    // 最多保留两位小数
                    if (posDot > 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            temp = temp.substring(0, posDot + 3);

                        }
                    }
                    s.append(temp);
                    flag = true;

                }


            }
        });
        dzkMoneyCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dzkMoneyCustom.setFocusable(true);
                dzkMoneyCustom.setClickable(true);
                dzkMoneyCustom.setEnabled(true);
            }
        });
        dzkMoneyGrid.setAdapter(mGridAdapter);
        dzkMoneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The setText below re-enters the watcher, which derives the same index from the
                // preset text, so grid and field agree.
                isClickItem = true;
                mGridAdapter.setSeclection(position);
                mGridAdapter.notifyDataSetChanged();
                dzkMoneyCustom.setText(getDefaultMoney().get(position));
                dzkMoneyCustom.setSelection(dzkMoneyCustom.getText().length());
            }
        });
        dzkMoneySureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects an empty field or any value below 1 with a toast, e.g. "0.5", while "1"
                // passes. The amount is passed on as the exact field text, then the keyboard is
                // hidden and the dialog closed.
                String money = dzkMoneyCustom.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    activity.showToast("\u8bf7\u8f93\u5165\u6216\u9009\u62e9\u91d1\u989d");
                    return;
                } else if (".".startsWith(money) || Float.parseFloat(money) < 1) {
                    activity.showToast("\u8bf7\u8f93\u5165\u5927\u4e8e1\u7684\u91d1\u989d");
                    return;
                }
                dzkPopCallback.selectMoney(money);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(dzkMoneySureBtn.getWindowToken(), 0);
                }
                dismiss();

            }
        });
        dzkPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }


    /**
     * Shows the dialog built in the constructor unless it is already visible, so repeated calls do
     * not stack it.
     */
    public void openFukaPop() {

        if (!mMyDialog.isShowing()) {
            mMyDialog.show();
        }
    }

    public void setDzkPopCallback(DzkPopCallback dzkPopCallback) {
        this.dzkPopCallback = dzkPopCallback;
    }

    public interface DzkPopCallback {
        void selectMoney(String money);
    }

}
