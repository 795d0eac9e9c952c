// Stand-in for Android-PickerView's OnOptionsSelectListener (bigkoo, not served; known to the code only as l.e_2).
package l;

import android.view.View;

public interface e_2 {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
