/*
 * A full-screen popup with two wheels, for hour and minute. The Builder carries an optional
 * starting "HH:mm" and a listener. initView fills the wheels and moves them to that time, so
 * positions and values match. Confirming joins the two selected strings into "HH:mm" and gives
 * them to the listener. Cancel, confirm and taps on the backdrop all dismiss the popup. The wheels
 * keep their positions when the popup is shown again.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 时分选择弹窗：an hour wheel "00".."23" and a minute wheel "00".."59". It opens on the "HH:mm"
 * given to the Builder and hands back the picked time as "HH:mm".
 */
public class HourPickerPopWin extends PopupWindow implements View.OnClickListener {

    public TextView cancelBtn;
    public TextView confirmBtn;
    public WheelView hourLoopView;
    public WheelView miniLoopView;
    public View contentView;

    private OnDatePickedListener mListener;
    private Context mContext;
    private String dateChose;

    public HourPickerPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.dateChose = builder.dateChose;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_hour_picker, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view fills the screen, so taps on the dimmed area around the panel reach its
        // click listener.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmBtn = (TextView) contentView.findViewById(R.id.tv_ok);
        hourLoopView = (WheelView) contentView.findViewById(R.id.picker_hour);
        miniLoopView = (WheelView) contentView.findViewById(R.id.picker_mini);
        // Set before setItems: two blank rows above and below the selected one.
        hourLoopView.setOffset(2);
        miniLoopView.setOffset(2);

        // Position and value coincide on both wheels, from 0 to 23 and 0 to 59.
        hourLoopView.setItems(twoDigits(24));
        miniLoopView.setItems(twoDigits(60));
        // Expects "HH:mm"; anything else starts at 00:00. The value is the wheel position.
        if (dateChose != null && dateChose.matches("\\d{2}:\\d{2}")) {
            // For "08:30", the hour wheel goes to position 8 and the minute wheel to 30.
            // Out-of-range values such as "25:70" still match the pattern, and setSeletion clamps
            // them to 23 and 59.
            hourLoopView.setSeletion(Integer.parseInt(dateChose.substring(0, 2)));
            // Everything after the colon, which the pattern limits to two digits.
            miniLoopView.setSeletion(Integer.parseInt(dateChose.substring(3)));
        }

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the dimmed area closes the picker; the picker panel itself is clickable.
        contentView.setOnClickListener(this);
        setOutsideTouchable(true);
    }

    /**
     * Builds count zero-padded strings from "00" upward; 7 becomes "07".
     */
    private static List<String> twoDigits(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    public void showPopWin(Activity activity, View parent) {
        // A null activity, or a picker that is already showing, does nothing.
        if (activity == null || isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Draw the wheels at their kept positions.
        hourLoopView.setSeletion(hourLoopView.getSeletedIndex());
        // setSeletion schedules a scroll for the next layout, so the wheels show their kept rows
        // once the popup is on screen.
        miniLoopView.setSeletion(miniLoopView.getSeletedIndex());
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn && mListener != null) {
            // The wheel rows are already padded, so hour "08" and minute "05" give "08:05".
            mListener.onDatePickCompleted(hourLoopView.getSeletedItem() + ":" + miniLoopView.getSeletedItem());
        }
        dismiss();
    }

    public static class Builder {
        private Context context;

        private String dateChose;

        private OnDatePickedListener listener;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * 初始时间 "HH:mm"
         */
        public Builder dateChose(String val) {
            // Checked in initView; null or any other shape starts the wheels at 00:00.
            dateChose = val;
            return this;
        }

        public HourPickerPopWin build() {
            // No validation here; a malformed start time is handled in initView.
            return new HourPickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(String date);
    }
}
