/*
 * Shows invoice-history entries as one horizontal row of cells in a popup window and passes taps
 * back through InvoiceCallBack. initView must run before setHisytoryItems or showAtLocation,
 * because both use the grid and window that initView creates. The callback should be set before
 * the popup is shown, since both item listeners forward to it directly.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardInvoiceHistoryAdapter;
import com.bratenix.card.sdk.entity.rsp.item.QueryInvoiceHisytoryItem;
import com.bratenix.card.sdk.utils.Dip2pxUtils;

import java.util.List;

public class CardPopInvoice {

	/**
	 * Stays null until initView runs; dismiss checks for this, showAtLocation does not.
	 */
	public PopupWindow popupWindow;

	/**
	 * popwindow布局view
	 */
	private View contentView;
	private final Context context;
	private GridView gridView;
    private CardInvoiceHistoryAdapter adapter;
	private List<QueryInvoiceHisytoryItem> hisytoryItems;
	private InvoiceCallBack callBack;
	/**
	 * delete is fired by the adapter's delete click on a cell, and select by a tap on the grid
	 * cell itself.
	 */
	public interface InvoiceCallBack{
		void delete(QueryInvoiceHisytoryItem item);
		void select(QueryInvoiceHisytoryItem item);
	}

	public CardPopInvoice(@NonNull Context context) {
		this.context = context;
	}

	public void dismiss(){
		if (popupWindow != null){
			popupWindow.dismiss();
		}
	}

	public InvoiceCallBack getCallBack() {
		return callBack;
	}

	public List<QueryInvoiceHisytoryItem> getHisytoryItems() {
		return hisytoryItems;
	}

	/**
	 * Builds the window only on the first call, as a non-focusable window spanning the full width;
	 * later calls only refresh it with update.
	 */
	public void initView() {
		if (popupWindow == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.card_pop_invoice, null,false);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
			gridView = contentView.findViewById(R.id.home_grid);
			popupWindow.setContentView(contentView);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			// 实例化一个透明的ColorDrawable
			ColorDrawable dw = new ColorDrawable(0x00000000);
			// A background drawable is set so that touches outside the window can dismiss it; it
			// is transparent so nothing shows behind the content.
			popupWindow.setBackgroundDrawable(dw);
		}
		popupWindow.update();
	}

	public void setCallBack(InvoiceCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Sizes the grid so every entry sits in one row: with 3 items the width is (10dp + 120dp) * 3
	 * = 390dp in pixels, and there are 3 columns. An empty list gives a width of 0 and no columns.
	 */
	public void setHisytoryItems(List<QueryInvoiceHisytoryItem> hisytoryItems) {
		this.hisytoryItems = hisytoryItems;
		int length = hisytoryItems.size();
		// 每一项的宽度
		int itemWidth = Dip2pxUtils.dip2px(context,120);
		// 计算gridView的宽度：每项宽度加间距，乘以项数
		int totalWidth = (Dip2pxUtils.dip2px(context,10) + itemWidth) * length;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(params);
		// 设置gridview的列宽
		gridView.setColumnWidth(itemWidth);
		// 列数等于条目数，横向排成一行
		gridView.setNumColumns(length);
		// Only 1 px of the 10dp reserved per item is used as the gap between cells.
		gridView.setHorizontalSpacing(1);
		// A fresh adapter is built on each call, so the previous one and its listener are dropped.
		adapter = new CardInvoiceHistoryAdapter(context,this.hisytoryItems);
		adapter.setOnClickListener(new CardInvoiceHistoryAdapter.DeleteClick() {
			@Override
			public void delete(QueryInvoiceHisytoryItem item) {
				callBack.delete(item);
			}
		});
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// position indexes hisytoryItems, the same list the adapter shows, so it maps to
				// the tapped entry.
				callBack.select(hisytoryItems.get(position));
			}
		});
		// The adapter was assigned just above, so this block always runs and hands it the same
		// list again.
		if (adapter != null) {
			adapter.setInvoiceList(this.hisytoryItems);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The second setSoftInputMode call replaces the first, so the resize plus visible-keyboard
	 * mode is the one that applies.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.showAtLocation(parent, gravity, x, y);
	}
}
