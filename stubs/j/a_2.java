// Stand-in for Android-PickerView's OptionsPickerBuilder (bigkoo, not served; known to the code only as j.a_2):
// I title, n confirm-text colour, C title colour, k text size (sp), b builds the picker.
package j;

import android.content.Context;

import com.bigkoo.pickerview.view.b_2;

import l.e_2;

public class a_2 {
    private final Context context;
    private final e_2 listener;
    private String title = "";
    private int submitColor = 0xFF000000, titleColor = 0xFF000000, textSizeSp = 18;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 I(String title) {
        this.title = title;
        return this;
    }

    public a_2 n(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public a_2 C(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public a_2 k(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        return this;
    }

    public <T> b_2<T> b() {
        return new b_2<>(context, listener, title, submitColor, titleColor, textSizeSp);
    }
}
