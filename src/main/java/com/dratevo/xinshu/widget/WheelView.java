package com.dratevo.xinshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：a ScrollView holding a column of TextViews, offset blank rows above and below the
 * items, so the middle row is the selected one. When a drag or fling comes to rest the wheel
 * snaps to the nearest row and tells its listener; setSeletion only moves the wheel.
 */
public class WheelView extends ScrollView {

    /**
     * selectedIndex counts the offset blank rows at the top, so it is the list position plus the
     * offset.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = 0xff333333;
    private static final int NORMAL_COLOR = 0xffbbbbbb;

    private LinearLayout views;
    // 含上下空白行的数据
    private List<String> items = new ArrayList<>();
    /**
     * Stays 1 unless setOffset is called before setItems.
     */
    private int offset = 1;
    // 选中项在原数据中的位置
    private int selectedIndex = 0;
    private int itemHeight;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls the scroll position after the finger is lifted, and settles once it stops changing.
     */
    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Two equal reads 50 ms apart count as stopped.
            if (y == initialY) {
                settle(y);
            } else {
                initialY = y;
                postDelayed(this, 50);
            }
        }
    };

    // setSeletion moved the selection; the next layout scrolls to it, once the rows have sizes.
    private boolean scrollPending;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The row height in pixels; all the scroll and snap arithmetic works in multiples of it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * 上下各留的空白行数；在 setItems 之前调用
     */
    public void setOffset(int offset) {
        // Takes effect only at the next setItems; rows already built keep the old padding.
        this.offset = offset;
    }

    /**
     * The list is copied, so the caller may reuse it.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Keeps the previous position, clamped to the new list. This is how a 31st day becomes the
        // 30th in a shorter month.
        setSeletion(selectedIndex);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        tv.setTextColor(NORMAL_COLOR);
        return tv;
    }

    private int getItemCount() {
        // Before setItems the list is empty and this returns 0 rather than a negative count.
        return Math.max(0, items.size() - offset * 2);
    }

    /**
     * Selects the item at the list position (clamped to the list), without telling the listener.
     */
    public void setSeletion(int position) {
        int count = getItemCount();
        // An empty list gives 0. With 12 items, 15 becomes 11 and -1 becomes 0.
        selectedIndex = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        refreshItemView(selectedIndex);
        // The scroll waits for onLayout, because before layout the rows have no height to scroll
        // by.
        scrollPending = true;
        requestLayout();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        // items begins with offset blank rows, so the list position is shifted by offset.
        return getItemCount() == 0 ? "" : items.get(selectedIndex + offset);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void settle(int y) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        // Rounds to the nearest row. With itemHeight 120, y = 170 gives (170 + 60) / 120 = 1 and y
        // = 180 gives 2. The clamp covers overscroll past either end.
        selectedIndex = Math.max(0, Math.min((y + itemHeight / 2) / itemHeight, count - 1));
        // Only moves when the wheel rests off a row boundary; onScrollChanged recolours the rows
        // on the way.
        if (y != selectedIndex * itemHeight) {
            smoothScrollTo(0, selectedIndex * itemHeight);
        }
        refreshItemView(selectedIndex);
        if (onWheelViewListener != null) {
            // Unlike getSeletedIndex, the listener receives the padded index.
            onWheelViewListener.onSelected(selectedIndex + offset, items.get(selectedIndex + offset));
        }
    }

    /**
     * Colours the row at the list position as selected and the others as normal.
     */
    private void refreshItemView(int position) {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position + offset ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Scroll 0 puts position 0 in the middle row, so the nearest row count is the list
            // position under the centre.
            refreshItemView((t + itemHeight / 2) / itemHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always as tall as the visible rows: the selected row plus offset rows above and below.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Polling starts only once the finger lifts, and 50 ms checks catch the end of a fling.
        // Any earlier pending poll is dropped, so a single settle follows.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
