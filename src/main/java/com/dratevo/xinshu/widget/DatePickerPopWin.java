/*
 * A full-screen popup with year, month and day wheels. The Builder fixes an inclusive year range,
 * by default 2008 through the current year, and build rejects a range whose minimum is above its
 * maximum. The constructor copies these values and builds the wheels; moving the year or month
 * wheel rebuilds the day list. Confirming turns the three wheel positions back into numbers, and
 * any tap on cancel, confirm or the backdrop dismisses. The wheels keep their positions between
 * showings, so showPopWin only redraws them.
 */
package com.dratevo.xinshu.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日选择弹窗：three wheels (year, month, day); it opens on today and keeps the last choice
 * when shown again. Confirming hands back year, month (1-12), day and that day in millis.
 */
public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {
    private static final int DEFAULT_MIN_YEAR = 2008;

    public TextView cancelBtn;
    public TextView confirmBtn;
    public WheelView yearLoopView;
    public WheelView monthLoopView;
    public WheelView dayLoopView;
    public View contentView;

    private OnDatePickedListener mListener;
    private Context mContext;
    // 年份范围，含两端
    private int minYear;
    private int maxYear;

    public DatePickerPopWin(Builder builder) {
        this.minYear = builder.minYear;
        this.maxYear = builder.maxYear;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_picker, null);
        setContentView(contentView);
        // Both dimensions match the parent, so the content view covers the screen and catches taps
        // outside the picker panel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmBtn = (TextView) contentView.findViewById(R.id.tv_ok);
        yearLoopView = (WheelView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (WheelView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (WheelView) contentView.findViewById(R.id.picker_day);
        // Offsets must be set before setItems, which pads the list; with two blank rows above and
        // below, each wheel shows five rows with the choice in the middle.
        yearLoopView.setOffset(2);
        monthLoopView.setOffset(2);
        dayLoopView.setOffset(2);

        // The day list depends on both year and month, so it is rebuilt when either settles.
        WheelView.OnWheelViewListener rebuildDays = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                initDayPickerView();
            }
        };
        yearLoopView.setOnWheelViewListener(rebuildDays);
        // The day wheel has no listener, because changing the day affects no other wheel.
        monthLoopView.setOnWheelViewListener(rebuildDays);

        Calendar today = Calendar.getInstance(Locale.CHINA);
        List<String> yearList = new ArrayList<>();
        for (int year = minYear; year <= maxYear; year++) {
            yearList.add(TimePickerPopWin.format2Year(year));
        }
        List<String> monthList = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            monthList.add(TimePickerPopWin.format2Month(month));
        }
        yearLoopView.setItems(yearList);
        // The year wheel's position is the year minus minYear; if today's year is outside the
        // range, setSeletion clamps it to the nearest end.
        yearLoopView.setSeletion(today.get(Calendar.YEAR) - minYear);
        monthLoopView.setItems(monthList);
        // Calendar.MONTH is zero-based, so it is already the position in the 1 to 12 list.
        monthLoopView.setSeletion(today.get(Calendar.MONTH));
        // The day list must exist before the day is selected, because setSeletion clamps against
        // the current item count; on an empty wheel every position becomes 0.
        initDayPickerView();
        // Day 15 is position 14.
        dayLoopView.setSeletion(today.get(Calendar.DAY_OF_MONTH) - 1);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the dimmed area closes the picker; the picker panel itself is clickable.
        contentView.setOnClickListener(this);
        // Lets touches outside the popup window reach it.
        setOutsideTouchable(true);
    }

    /**
     * 根据选中的年月重建日期列表，保留选中的日（超出当月天数时取最后一天）
     */
    private void initDayPickerView() {
        // These two lines reverse the mapping used when the wheels were filled: position 0 is
        // minYear, and position 0 is January.
        int year = yearLoopView.getSeletedIndex() + minYear;
        int month = monthLoopView.getSeletedIndex() + 1;
        int dayCount = DateUtil.getDays(year, month);
        List<String> dayList = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            // Each row pairs the padded day with the weekday that DateUtil works out from a date
            // string built with the timing_date resource.
            String week = DateUtil.dateToWeek(mContext.getString(R.string.timing_date, year, month, day));
            // Days below 10 are padded: 5 becomes "05".
            dayList.add(mContext.getString(R.string.timing_check, (day < 10 ? ("0" + day) : (day + "")), week));
        }
        // setItems reapplies the kept index, clamped to the new count. For example, index 30 (the
        // 31st) becomes 27 (the 28th) when the month is a 28-day February.
        dayLoopView.setItems(dayList);
    }

    public void showPopWin(Activity activity, View parent) {
        // A null activity, or a picker that is already showing, does nothing.
        if (activity == null || isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Draw the wheels at their kept positions.
        yearLoopView.setSeletion(yearLoopView.getSeletedIndex());
        // Each setSeletion call marks a pending scroll and requests a layout, so the wheel scrolls
        // once it has been laid out in the shown window.
        monthLoopView.setSeletion(monthLoopView.getSeletedIndex());
        dayLoopView.setSeletion(dayLoopView.getSeletedIndex());
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports a date, and only when a listener was given; cancel and
        // the backdrop just dismiss.
        if (v == confirmBtn && mListener != null) {
            int year = yearLoopView.getSeletedIndex() + minYear;
            int month = monthLoopView.getSeletedIndex() + 1;
            int day = dayLoopView.getSeletedIndex() + 1;
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // set changes only the date fields, so the time of day stays at the moment of the
            // click; the millis fall on the picked day at that clock time.
            calendar.set(year, month - 1, day);
            mListener.onDatePickCompleted(year, month, day, calendar.getTimeInMillis());
        }
        dismiss();
    }

    public static class Builder {
        private int minYear; // 最小年份

        private int maxYear; // 最大年份

        private Context context;

        private OnDatePickedListener listener;

        public Builder(Context context, OnDatePickedListener listener) {
            minYear = DEFAULT_MIN_YEAR;
            // The default upper bound is the current year, taken when the Builder is created.
            maxYear = Calendar.getInstance().get(Calendar.YEAR);
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int val) {
            minYear = val;
            return this;
        }

        public Builder maxYear(int val) {
            maxYear = val;
            return this;
        }

        public DatePickerPopWin build() {
            // Equal bounds are allowed and give a one-year wheel.
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, long timeInMillis);
    }
}
