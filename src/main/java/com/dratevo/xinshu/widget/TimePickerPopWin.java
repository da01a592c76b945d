/*
 * Shows a full-screen popup with two pages of wheels: a date page (year, month, day) and a time
 * page (hour, minute), switched by tapping two labels. Builder collects the year range, an initial
 * date in milliseconds and an initial "HH:mm" time. The constructor turns these into zero-based
 * wheel positions before initView builds the item lists and wires the wheel listeners. Changing
 * the year or month rebuilds the day list through initDayPickerView. Confirm reads every wheel,
 * reports the pick to OnDatePickedListener, then dismissPopWin slides the panel out before
 * dismissing.
 */
package com.dratevo.xinshu.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerPopWin extends PopupWindow implements View.OnClickListener {
	/**
	 * Lower year bound the Builder uses when minYear is not called.
	 */
	private static final int DEFAULT_MIN_YEAR = 2008;
	public TextView cancelBtn;
	public TextView confirmBtn;
	public TextView tv_hour;
	public TextView tv_day;

	public WheelView hourLoopView;
	public WheelView miniLoopView;
	public WheelView yearLoopView;
	public WheelView monthLoopView;
	public WheelView dayLoopView;
	public View contentView;
	public RelativeLayout relativeLayout_day;
	public RelativeLayout relativeLayout_hour;

	private OnDatePickedListener mListener;
	private String hourDateChose;
	/**
	 * Zero-based list positions applied when the wheels are built; left at 0 they select the first
	 * year, the first month, day 1, hour 00 and minute 00.
	 */
	private int yearPos = 0;
	private int monthPos = 0;
	private int dayPos = 0;
	private int hourPos = 0;
	private int miniPos = 0;
	List<String> hourList = new ArrayList<String>();
	List<String> miniList = new ArrayList<String>();
	List<String> yearList = new ArrayList<String>();
	List<String> monthList = new ArrayList<String>();
	List<String> dayList = new ArrayList<String>();

	/**
	 * Year list index i stands for year minYear + i, both when the list is built and when a
	 * selection is read back.
	 */
	private int minYear;

	private int maxYear;

	private Context mContext;

	private View pickerContainerV;

	public static long getLongFromyyyyMMdd(String dateStr) {
		// Parses in the default locale and time zone, so a valid string gives local midnight of
		// that day; a parse failure returns -1, the same value the Builder treats as no date, so
		// the result can go straight to dateChose.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			return date.getTime();
		} else {
			return -1;
		}
	}
	/**
	 * minYear is copied before setSelectedDate because yearPos is computed relative to it, and
	 * setSelectedDate runs before initView so the positions are set when the wheels are first
	 * filled.
	 */
	public TimePickerPopWin(Builder builder) {
		this.minYear = builder.minYear;
		this.maxYear = builder.maxYear;
		this.mContext = builder.context;
		this.mListener = builder.listener;
		this.hourDateChose = builder.hourdateChose;
		setSelectedDate(builder.dayDateChose);
		initView();
	}

	private void initView() {

		contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_time_picker, null);
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
		confirmBtn = (TextView) contentView.findViewById(R.id.tv_ok);
		tv_hour = (TextView) contentView.findViewById(R.id.tv_hour);
		tv_day = (TextView) contentView.findViewById(R.id.tv_day);

		relativeLayout_day = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_day);
		relativeLayout_hour = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_hour);

		yearLoopView = (WheelView) contentView.findViewById(R.id.picker_year);
		monthLoopView = (WheelView) contentView.findViewById(R.id.picker_month);
		dayLoopView = (WheelView) contentView.findViewById(R.id.picker_day);

		pickerContainerV = contentView.findViewById(R.id.container_picker);
		hourLoopView = (WheelView) contentView.findViewById(R.id.picker_hour);
		miniLoopView = (WheelView) contentView.findViewById(R.id.picker_mini);
		// Every listener below subtracts this offset of 2 from selectedIndex to get a list
		// position.
		yearLoopView.setOffset(2);
		monthLoopView.setOffset(2);
		dayLoopView.setOffset(2);
		hourLoopView.setOffset(2);
		miniLoopView.setOffset(2);
		hourLoopView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				// For example selectedIndex 5 gives position 3, hour "03".
				hourLoopView.setSeletion(selectedIndex - 2);
				miniLoopView.setSeletion(miniLoopView.getSeletedIndex());

			}
		});
		miniLoopView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				miniLoopView.setSeletion(selectedIndex - 2);
			}
		});

		yearLoopView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				yearLoopView.setSeletion(selectedIndex - 2);
				monthLoopView.setSeletion(monthLoopView.getSeletedIndex());
				// The day count is computed from both year and month, so changing either rebuilds
				// the day list before the day wheel is re-set.
				initDayPickerView();
				dayLoopView.setSeletion(dayLoopView.getSeletedIndex());
			}
		});

		monthLoopView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				monthLoopView.setSeletion(selectedIndex - 2);

				initDayPickerView();
				dayLoopView.setSeletion(dayLoopView.getSeletedIndex());
			}
		});

		dayLoopView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			@Override
			public void onSelected(int selectedIndex, String item) {
				// Kept in dayPos, so a rebuild of the day list keeps the user's day.
				dayPos = selectedIndex - 2;
				dayLoopView.setSeletion(dayPos);
			}
		});

		initHourPickerViews();
		initYMPickerViews();

		initDayPickerView();

		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		tv_day.setOnClickListener(this);
		tv_hour.setOnClickListener(this);
		setOutsideTouchable(true);

	}

	private void initHourPickerViews() {
		for (int i = 0; i < 24; i++) {

			if (i < 10) {
				// Pads to two digits, e.g. 7 becomes "07", so list position always equals the
				// numeric value.
				hourList.add("0" + i);
			} else {
				hourList.add(i + "");
			}
		}
		for (int i = 0; i < 60; i++) {

			if (i < 10) {
				miniList.add("0" + i);
			} else {
				miniList.add(i + "");
			}
		}

		hourLoopView.setItems(hourList);
		// Only a five-character value such as "09:30" is read: characters 0-1 give hour 9 and
		// characters from 3 give minute 30; any other length keeps position 0.
		if (hourDateChose != null && hourDateChose.length() == 5) {
			String hour = hourDateChose.substring(0, 2);
			hourPos = getwhellviewPos(hour);

		}
		hourLoopView.setSeletion(hourPos);

		miniLoopView.setItems(miniList);
		if (hourDateChose != null && hourDateChose.length() == 5) {
			String mini = hourDateChose.substring(3);
			miniPos = getwhellviewPos(mini);
		}
		miniLoopView.setSeletion(miniPos);

	}

	private void initYMPickerViews() {
		// Gives years minYear through maxYear - 1, e.g. bounds 2010 and 2013 yield 2010, 2011 and
		// 2012.
		int count = maxYear - minYear;
		for (int i = 0; i < count; i++) {
			yearList.add(format2Year(minYear + i));
		}

		for (int i = 0; i < 12; i++) {

			monthList.add(format2Month(i + 1));

		}

		yearLoopView.setItems(yearList);
		yearLoopView.setSeletion(yearPos);

		monthLoopView.setItems(monthList);
		monthLoopView.setSeletion(monthPos);

	}

	private void initDayPickerView() {
		// 每个月份都需要重新赋值
		dayList = new ArrayList<>();

		// Reads current selections, e.g. year index 3 with minYear 2010 gives 2013 and month index
		// 1 gives month 2.
		int curYear = yearLoopView.getSeletedIndex() + minYear;
		int curMonth = monthLoopView.getSeletedIndex() + 1;

		int dayCount = DateUtil.getDays(curYear, curMonth);
		for (int i = 0; i < dayCount; i++) {
			dayList.add(format2Day(i + 1, curYear, curMonth));
		}
		dayLoopView.setItems(dayList);
		// dayPos keeps the day from the initial date, or the one the user last chose, and is
		// reapplied after every rebuild; the wheel clamps it to a shorter month.
		dayLoopView.setSeletion(dayPos);

	}

	/**
	 * 将数字字符串转为滚轮位置
	 * @param time 两位数字，如小时或分钟
	 */
	private int getwhellviewPos(String time) {
		// A leading zero is accepted, so "09" gives 9; a non-numeric string makes Integer.valueOf
		// throw NumberFormatException.
		return Integer.valueOf(time);
	}

	public void setSelectedDate(long date) {
		Calendar mSelectedCalendar = Calendar.getInstance(Locale.CHINA);

		// With -1 the positions keep their current values; a later call only changes fields, which
		// the day wheel picks up on its next rebuild while the year and month wheels do not.
		if (date != -1) {
			mSelectedCalendar.setTimeInMillis(date);

			yearPos = mSelectedCalendar.get(Calendar.YEAR) - minYear;
			// Calendar.MONTH is already zero-based and matches the month list; DAY_OF_MONTH starts
			// at 1, hence the minus one.
			monthPos = mSelectedCalendar.get(Calendar.MONTH);
			dayPos = mSelectedCalendar.get(Calendar.DAY_OF_MONTH)-1;

		}
	}
	public void showPopWin(Activity activity, ViewGroup mainViewGroup) {
		// Returns early when already showing so the window is not shown a second time.
		if (activity == null || isShowing()) {
			return;
		}
		showAtLocation(mainViewGroup, Gravity.BOTTOM, 0, 0);
		// The popup always opens on the date page, whichever page was last visible.
		showDay();

	}



	/**
	 * 显示选择天
	 */
	private void showDay() {

		tv_hour.setTextColor(0xff999999);
		tv_day.setTextColor(0xfff36538);
		relativeLayout_day.setVisibility(View.VISIBLE);
		relativeLayout_hour.setVisibility(View.GONE);
		yearLoopView.setSeletion(yearLoopView.getSeletedIndex());
		monthLoopView.setSeletion(monthLoopView.getSeletedIndex());
		dayLoopView.setSeletion(dayLoopView.getSeletedIndex());

	}

	/**
	 * 显示选择小时
	 */
	private void showHour() {
		tv_day.setTextColor(0xff999999);
		tv_hour.setTextColor(0xfff36538);
		relativeLayout_day.setVisibility(View.GONE);
		relativeLayout_hour.setVisibility(View.VISIBLE);
		hourLoopView.setSeletion(hourLoopView.getSeletedIndex());
		miniLoopView.setSeletion(miniLoopView.getSeletedIndex());

	}

	public void dismissPopWin() {

		// Moves the picker container from its place down by its own full height.
		TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		trans.setDuration(400);
		trans.setInterpolator(new AccelerateInterpolator());
		trans.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The window stays up until the slide ends, so the panel is visible while it
				// moves.
				dismiss();
			}
		});

		pickerContainerV.startAnimation(trans);

	}

	@Override
	public void onClick(View v) {
		// 取消按钮
		if (v == cancelBtn) {
			dismissPopWin();
		}
		// 确定按钮
		else if (v == confirmBtn) {

			// With no listener, confirm still dismisses without reporting anything.
			if (null != mListener) {


				int year = yearLoopView.getSeletedIndex() + minYear;
				int month = monthLoopView.getSeletedIndex() + 1;
				// Month and day come back 1-based from their indexes; hour and minute are passed
				// as the padded strings, e.g. "08".
				int day = dayLoopView.getSeletedIndex() + 1;
				String hour = hourLoopView.getSeletedItem();
				String mini = miniLoopView.getSeletedItem();

				mListener.onDatePickCompleted(year, month, day, hour, mini);

			}
			dismissPopWin();
		}
		else if (v == tv_day) {
			showDay();
		} else if (v == tv_hour) {
			showHour();
		}
	}

	public static class Builder {
		private int minYear; // 最小年份限制

		private int maxYear; // 最大年份限制

		private Context context;

		private String  hourdateChose;


		// -1 is "no date" for setSelectedDate, as when dateChose is not called.
		private long  dayDateChose = -1;
		
		private OnDatePickedListener listener;
		
		public Builder(Context context, OnDatePickedListener listener) {

			minYear = DEFAULT_MIN_YEAR;
			// Together with the year loop this makes the current year the last one offered by
			// default.
			maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
			this.context = context;
			this.listener = listener;

		}

		/**
		 * 最小可选择年份
		 * 
		 * @param val
		 *            年份
		 * @return Builder
		 */
		public Builder minYear(int val) {
			minYear = val;
			return this;
		}

		/**
		 * 最大可选择年份
		 * 
		 * @param val
		 *            年份
		 * @return Builder
		 */
		public Builder maxYear(int val) {
			maxYear = val;
			return this;
		}

		public Builder hourdateChose(String val) {
			hourdateChose = val;
			return this;
		}



		public Builder dateChose(long val) {
			dayDateChose = val;
			return this;
		}

		
		public TimePickerPopWin build() {
			// Equal bounds pass this check.
			if (minYear > maxYear) {
				throw new IllegalArgumentException();
			}
			return new TimePickerPopWin(this);
		}
	}

	public interface OnDatePickedListener {
		void onDatePickCompleted(int year, int month, int day, String hour, String mini);
	}

	/**
	 * 将年份转为显示字符
	 * @param year
	 * @return
	 */
	public static String format2Year(int year) {

		// Appends a fixed suffix character to the year number.
		return year + "\u5e74";

	}

	public static String format2Month(int month) {
		// Pads single digits, e.g. 3 becomes "03" followed by the suffix character.
		if (month < 10) {
			return "0" + month + "\u6708";
		} else {
			return month + "\u6708";
		}

	}

	private String format2Day(int day, int year, int month) {

		// Builds a date string from the timing_date resource, lets DateUtil turn it into a weekday
		// label, then formats the padded day with that label through timing_check.
		String week = DateUtil.dateToWeek(mContext.getString(R.string.timing_date, year, month, day));
		return mContext.getString(R.string.timing_check, (day < 10 ? ("0" + day) : (day + "")), week);
	}

	public static int spToPx(Context context, int sp) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15 sp at scale 1.5 gives
		// 22.5 + 0.5 = 23.
		return (int)(sp * scale + 0.5f);
	}

}
