// Stand-in for PagerBottomTabStrip (not served): tab selection listener (the code imports it from the bare package listener).
package listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
