// Stand-in for Android-PickerView's OptionsPickerView (bigkoo, not served; known to the code only as b_2):
// I(l1, l2, l3) sets the three linked lists, x() shows them as a plain dialog of three columns (a tap picks a
// row; picking in one column resets the ones to its right); 确定 hands the picked rows to onOptionsSelect.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import l.e_2;
import pickerview.PickerViewData;

public class b_2<T> {
    private final Context context;
    private final e_2 listener;
    private final String title;
    private final int submitColor, titleColor, textSizeSp;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private List<List<List<T>>> options3 = Collections.emptyList();
    private final int[] picked = new int[3];
    private final LinearLayout[] columns = new LinearLayout[3];

    public b_2(Context context, e_2 listener, String title, int submitColor, int titleColor, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submitColor = submitColor;
        this.titleColor = titleColor;
        this.textSizeSp = textSizeSp;
    }

    public void I(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 != null ? options1 : Collections.emptyList();
        this.options2 = options2 != null ? options2 : Collections.emptyList();
        this.options3 = options3 != null ? options3 : Collections.emptyList();
    }

    /**
     * Unlike the library's wheel picker, this stub shows a plain Dialog of three scrolling columns
     * of tappable rows. All three columns are shown even when a list is empty, whereas the library
     * hides the wheels for missing lists.
     */
    public void x() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消", Color.BLACK);
        TextView head = text(title, titleColor);
        head.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitColor);
        bar.addView(cancel);
        bar.addView(head, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout lists = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            ScrollView scroll = new ScrollView(context);
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            scroll.addView(columns[i]);
            lists.addView(scroll, new LinearLayout.LayoutParams(0, (int) (240 * context.getResources().getDisplayMetrics().density), 1));
        }
        root.addView(lists);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
        });
        pick(0, 0);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Picks [row] of [column] and refills the columns to its right from their first row. */
    private void pick(int column, int row) {
        picked[column] = row;
        for (int c = column + 1; c < 3; c++) picked[c] = 0;
        for (int c = column; c < 3; c++) fill(c);
    }

    private void fill(int column) {
        List<T> items = items(column);
        LinearLayout col = columns[column];
        col.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            TextView row = text(item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item),
                    i == picked[column] ? Color.BLACK : Color.GRAY);
            int index = i;
            row.setOnClickListener(v -> pick(column, index));
            col.addView(row);
        }
    }

    private List<T> items(int column) {
        if (column == 0) return options1;
        if (column == 1) return picked[0] < options2.size() ? options2.get(picked[0]) : Collections.emptyList();
        if (picked[0] < options3.size() && picked[1] < options3.get(picked[0]).size()) return options3.get(picked[0]).get(picked[1]);
        return Collections.emptyList();
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(textSizeSp);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
