// Stand-in for the DateTimePicker widget library (com.loper7.date_time_picker), which no registry serves here:
// year / month / day wheels as NumberPickers; a change tells the listener the picked time in milliseconds.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {
    public interface OnDateTimeChangedListener { void onDateTimeChanged(long millisecond); }

    private final NumberPicker year, month, day;
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context) { this(context, null); }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        year = wheel(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 30, now.get(Calendar.YEAR));
        month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(1, 31, now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setOnValueChangedListener((v, o, n) -> { if (listener != null) listener.onDateTimeChanged(getMillisecond()); });
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Which wheels show: 0 year, 1 month, 2 day. */
    public void setDisplayType(int[] types) {
        boolean y = false, m = false, d = false;
        for (int t : types) { y |= t == 0; m |= t == 1; d |= t == 2; }
        year.setVisibility(y ? VISIBLE : GONE);
        month.setVisibility(m ? VISIBLE : GONE);
        day.setVisibility(d ? VISIBLE : GONE);
    }

    /** Label style of the wheels (0: with units); the wheels here have none. */
    public void setGlobal(int global) {}

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) { this.listener = listener; }

    public long getMillisecond() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getVisibility() == VISIBLE ? day.getValue() : 1);
        return c.getTimeInMillis();
    }
}
