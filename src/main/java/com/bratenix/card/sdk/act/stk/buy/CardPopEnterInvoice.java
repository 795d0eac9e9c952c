/*
 * Wraps a PopupWindow that shows a list of enterprises with load-more paging and reports row taps
 * and load-more requests to one listener. Callers construct it, set the listener, call initView to
 * build the window, append pages with setEnterpriseNameDtos and show it with showAtLocation.
 * initView builds the window only on its first call, and showAtLocation needs it to have run,
 * because popupWindow is null until then.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardInvoiceEnterAdapter;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterpriseItem;

import java.util.List;

public class CardPopEnterInvoice {

    /**
     * Read when a row is tapped or more data is requested, so it must be set before the popup is
     * shown.
     */
    private InvocieItemClickListener invocieItemClickListener;
    private CardInvoiceEnterAdapter adapter;
    /**
     * Null until initView runs.
     */
    public PopupWindow popupWindow;
    private View contentView;
    private final Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    public CardPopEnterInvoice(@NonNull Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    public CardInvoiceEnterAdapter getAdapter() {
        return adapter;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }


    public void initView() {
        // The view tree, adapter and refresh layout are created once; later calls only reach
        // update().
        if (popupWindow == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.card_pop_enter_invoice,
                    null, false);
            // Created non-focusable; the input method mode is set when shown.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            recyclerView = contentView.findViewById(R.id.recyclerView);
            smartRefreshLayout = contentView.findViewById(R.id.refresh_layout);

            adapter = new CardInvoiceEnterAdapter();
            recyclerView.setAdapter(adapter);
            // Only the row position is forwarded, so the listener resolves the row through
            // getAdapter.
            adapter.setOnItemClickListener((adapter, view, position) -> invocieItemClickListener.onItemClick(position));

            ClassicsHeader classicsHeader = new ClassicsHeader(context);
            classicsHeader.setArrowResource(R.drawable.card_icon_home_refresh);
            classicsHeader.setProgressResource(R.drawable.card_icon_home_refresh);
            smartRefreshLayout.setRefreshHeader(classicsHeader);
            // Pull-to-refresh is off even though a header is installed; only load-more is active.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // Ends the load-more animation immediately; the next page arrives later when the
                // caller calls setEnterpriseNameDtos.
                refreshLayout.finishLoadMore(0);
                invocieItemClickListener.onLoadMore();
            });

            popupWindow.setContentView(contentView);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A fully transparent background, so only the inflated layout is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reapplies the current settings on every call.
        popupWindow.update();
    }

    /**
     * Appends to the rows already shown rather than replacing them; calls made before initView are
     * dropped.
     */
    public void setEnterpriseNameDtos(List<QueryEnterpriseItem> enterpriseNameDtos) {
        if (adapter != null) {
            adapter.addData(enterpriseNameDtos);
        }
    }

    public void setInvocieItemClickListener(InvocieItemClickListener invocieItemClickListener) {
        this.invocieItemClickListener = invocieItemClickListener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);                     //设置软件盘弹出时自动“挤”布局
        // Replaces the mode set on the line above; the final mode both resizes the layout and
        // shows the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);   //显示软键盘并自动调整布局
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);          //需要输入法
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Both callbacks are driven from the lambdas set up in initView.
     */
    public interface InvocieItemClickListener {
        void onItemClick(int position);

        void onLoadMore();
    }
}
