// Stand-in for ActionSheet (guoqi, not served; the code knows the class only as a_2 and its listener as a_2.d_2):
// a(activity, listener, cancelListener) shows a plain sheet of the picture choices the screens expect,
// 拍照 (200) and 从相册选择 (100), and 取消; a choice closes the sheet and goes to listener.onClick(index).
package com.guoqi.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {
    public interface d_2 {
        void onClick(int index);
    }

    public static Dialog a(Activity activity, d_2 listener, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(activity);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        addChoice(sheet, "拍照", () -> { dialog.dismiss(); listener.onClick(200); });
        addChoice(sheet, "从相册选择", () -> { dialog.dismiss(); listener.onClick(100); });
        addChoice(sheet, "取消", dialog::cancel);
        dialog.setContentView(sheet);
        dialog.setOnCancelListener(cancelListener);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    private static void addChoice(LinearLayout sheet, String text, Runnable action) {
        TextView item = new TextView(sheet.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (14 * sheet.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> action.run());
        sheet.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
