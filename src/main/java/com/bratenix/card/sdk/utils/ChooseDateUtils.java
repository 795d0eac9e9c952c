/*
 * Shows a year-month-day picker dialog and hands the chosen date to a caller as a string of the
 * form yyyy年M月d日. It also offers two string helpers: one converts that form to yyyy-MM-dd, and one
 * compares two yyyy-MM-dd dates. init builds three NumberPickers. Their listeners share maxDay to
 * keep the day picker's range matched to the selected year and month. The confirm view sends the
 * result through the IDate callback that setiDate stores, so setiDate has to be called before the
 * user confirms.
 */
package com.bratenix.card.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.view.dialog.MyDialog;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 * @des 选择日期
 */
public class ChooseDateUtils {
	private final Context context;

	private View mView;
	private NumberPicker np1, np2, np3;
	private TextView tvday, date_title;
	/**
	 * Day count for the month on screen. Both picker listeners write it and then push it into the
	 * day picker's maximum.
	 */
	private int maxDay;
	private IDate iDate;
	/**
	 * Only the value 0 hides the day picker and its label in init. The default -1 and any other
	 * value keep all three pickers.
	 */
	private int noday = -1;
	/**
	 * When non-empty, init appends it to the prompt text in the dialog title.
	 */
	String title;

	/**
	 * Receives the chosen date with no zero padding, e.g. 2024年3月5日.
	 */
	public interface IDate {
		public void getDate(String date);
	}

	private  int getScreenHeight(Context context) {
		return getScreenSize(context)[1];
	}

	@SuppressLint("WrongConstant")
	private  int[] getScreenSize(Context context) {
		int widthPixels =0 ;
		int heightPixels =0 ;
		WindowManager windowManager = null;
		try {

			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		} catch (Throwable e) {
		}
		if (windowManager == null) {
			return new int[]{0,0};
		}

		Display display = windowManager.getDefaultDisplay();

		if (Build.VERSION.SDK_INT<13) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);

			widthPixels = displayMetrics.widthPixels;
			heightPixels = displayMetrics.heightPixels;
		} else {
			try {
				Point point = new Point();
				Method getSize = display.getClass().getMethod("getRealSize", Point.class);
				getSize.setAccessible(true);
				getSize.invoke(display, point);
				widthPixels = point.x;
				heightPixels = point.y;
			}catch (Throwable e){
				return new int[]{0,0};
			}
		}
		return new int[]{widthPixels,heightPixels};
	}

	private  int getScreenWidth(Context context) {
		return getScreenSize(context)[0];
	}

	public ChooseDateUtils(Context context) {
		this.context = context;
	}

	/**
	 * Passing noday as 0 switches the dialog to year-and-month picking only.
	 */
	public ChooseDateUtils(Context context, String title, int noday) {
		this.context = context;
		this.title = title;
		this.noday = noday;
	}

	/**
	 * Converts a date such as 2024年3月5日 into 2024-03-05. On a parse failure it prints the stack
	 * trace and returns null.
	 */
	public String changeTime(String time) {
		//由yyyy年M月d日转换成yyyy-MM-dd
		String str1 = null;  //转换后的字符串时间
		try {
			//转换
			SimpleDateFormat time2= new SimpleDateFormat("yyyy年M月d日");
			Date date2 = time2.parse(time);  //这里得到一个date类型的时间
			SimpleDateFormat time3 = new SimpleDateFormat("yyyy-MM-dd"); //这里指定要转成的格式，大小写不能写错
			str1 = time3.format(date2);   //这里就成功将字符串time转换成str1的字符串格式了
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str1;
	}

	/**
	 * Parses both strings as yyyy-MM-dd and compares their millisecond times, so 2024-03-01
	 * against 2024-02-29 gives 1. A string that fails to parse also yields 0, the same result as
	 * equal dates.
	 */
	public int compareDate(String DATE1, String DATE2) {
		//比较日期大小 date1<date2:return -1; date1>date2:return 1; date1==date2:return 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("dt1 大");
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				System.out.println("dt2大");
				return -1;
			} else {
				System.out.println("相等");
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * Builds and shows a new dialog on every call. Title and noday come from the constructor.
	 */
	public void init() {
		mView = View.inflate(context, R.layout.card_dialog_date, null);
		np1 = (NumberPicker) mView.findViewById(R.id.np1);
		np2 = (NumberPicker) mView.findViewById(R.id.np2);
		np3 = (NumberPicker) mView.findViewById(R.id.np3);
		tvday = (TextView) mView.findViewById(R.id.tvday);
		date_title = (TextView) mView.findViewById(R.id.date_title);
		if (!TextUtils.isEmpty(title)) {
			date_title.setText("请选择" + title);
		}
		//无日，纯月份选择，否则年月日都选择
		if (noday == 0) {
			np3.setVisibility(View.GONE);
			tvday.setVisibility(View.GONE);
		}
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Each maximum is set before the value because NumberPicker clamps setValue to its current
		// range, which starts at 0..0. Setting the minimum last leaves the chosen value in place.
		np1.setMaxValue(2999); //显示最大值
		np1.setValue(year);//当前时间
		np1.setMinValue(1900);//显示最小值
		np2.setMaxValue(12);
		np2.setValue(month);
		np2.setMinValue(1);
		// The day range starts at the length of today's month, and follows a year or month change
		// through the listeners below.
		np3.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		np3.setValue(day);
		np3.setMinValue(1);
		//监听change事件
		np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			// When the year changes while February is shown, the day maximum is recomputed.
			// NumberPicker then pulls a selected 29 down to 28 if the new year is not a leap year.
			// Other months keep their range.
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				//只有二月的天数受年份影响
				if (np2.getValue() == 2) {
					//如果是闰年
					if ((newVal % 4 == 0 && newVal % 100 != 0) || newVal % 400 == 0) {
						// A leap year gives 29 days: 2024 -> 29, 2023 -> 28, 1900 -> 28, 2000 -> 29.
						maxDay = 29;
					} else {
						maxDay = 28;
					}
					//设置日的最大值
					np3.setMaxValue(maxDay);
				}
			}
		});
		np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			//数字变化
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Maps the new month to its length, and February reads the year picker with the
				// same leap test as the year listener. Case 11 shares the default branch and gets
				// 30. A shorter month clamps the selected day, e.g. the 31st becomes the 30th on
				// moving to April.
				switch (newVal) {
					case 1:
						maxDay = 31;
						break;
					case 2:
						//如果是闰年
						if ((np1.getValue() % 4 == 0 && np1.getValue() % 100 != 0) || np1.getValue() % 400 == 0) {
							maxDay = 29;
						} else {
							maxDay = 28;
						}
						break;
					case 3:
						maxDay = 31;
						break;
					case 4:
						maxDay = 30;
						break;
					case 5:
						maxDay = 31;
						break;
					case 6:
						maxDay = 30;
						break;
					case 7:
						maxDay = 31;
						break;
					case 8:
						maxDay = 31;
						break;
					case 9:
						maxDay = 30;
						break;
					case 10:
						maxDay = 31;
						break;
					case 11:
					default:
						maxDay = 30;
						break;
					case 12:
						maxDay = 31;
						break;
				}
				//设置日的最大值
				np3.setMaxValue(maxDay);
			}
		});
		//调用自定义的dialog类
		final MyDialog mMyDialog = new MyDialog(context, 0, 0, mView, R.style.Card_Dialog_Style);
		// The key listener below consumes back presses and outside touches are off, so the cancel
		// and confirm views are the shown ways to close the dialog.
		mMyDialog.setCancelable(true);
		mMyDialog.setCanceledOnTouchOutside(false);
		mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {
					return false; //默认返回false
				}
			}
		});
		mMyDialog.show();
		((TextView) mView.findViewById(R.id.common_dialog_cancel_tv)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMyDialog.dismiss();
			}
		});
		((TextView) mView.findViewById(R.id.common_dialog_confirm_tv)).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Built without padding in exactly the pattern changeTime parses. For example,
				// year 2024, month 3 and day 5 give 2024年3月5日.
				String date = np1.getValue() + "年" + np2.getValue() + "月" + np3.getValue() + "日";
				iDate.getDate(date);
				mMyDialog.dismiss();
			}
		});
	}

    public void setiDate(IDate iDate) {
        this.iDate = iDate;
    }



}
