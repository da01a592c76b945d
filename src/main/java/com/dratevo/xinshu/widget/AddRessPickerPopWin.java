/*
 * Shows a full-screen popup with three cascading scroll wheels filled from a ChinaCityBean. The
 * first wheel lists each govern entry, the second lists the chosen entry's city list, and the
 * third lists that city's fourBeanList. Changing a higher wheel refills every wheel below it and
 * resets them to their first item. Confirm passes the three selected strings to the
 * CheckAddressListener and then slides the picker down before dismissing. Cancel only slides it
 * down and dismisses.
 */
package com.dratevo.xinshu.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.ChinaCityBean;
import com.dratevo.xinshu.model.bean.ChinaCityFourBean;
import com.dratevo.xinshu.model.bean.ChinaCityThreeBean;
import com.dratevo.xinshu.model.bean.ChinaCityTwoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddRessPickerPopWin extends PopupWindow implements View.OnClickListener {
    public  View             contentView;//整个popupwindow布局
    public  WheelViewTwo     oneLoopView;//滚轮显示器控件
    public  WheelViewTwo     twoLoopView;//滚轮显示器控件
    public  WheelViewTwo     threeLoopView;//滚轮显示器控件
    public  TextView         cancelBtn;//取消按钮
    public  TextView         confirmBtn;//确认按钮
    /**
     * Source of every wheel's items; it is read both while building the views and inside the wheel
     * listeners.
     */
    private ChinaCityBean    chinaCityBean;


    private CheckAddressListener mListener;//接口回调监听器

    private static final int    DEFAULT_MIN_YEAR   = 2008;

    private int              yearPos   = 0;
    private int              monthPos  = 0;
    private int              dayPos    = 0;


    private Context         mContext;
    private View            pickerContainerV;

    /**
     * These three item lists are cleared and refilled on every cascade rather than reallocated.
     */
    List<String> oneDataList;
    List<String> twoDataList;
    List<String> threeData;

    /**
     * The fields must be assigned before initView runs, because it inflates with mContext and
     * immediately reads chinaCityBean.
     */
    public AddRessPickerPopWin(Builder builder) {
        this.chinaCityBean = builder.chinaCityBean;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        initView();
    }

    /**
     * 构造器
     */
    public static class Builder {

        private CheckAddressListener listener;//接口回调监听器
        private Context         context;
        private ChinaCityBean    chinaCityBean;


        /**
         * build() inflates the layout and fills the wheels right away, so the bean must already
         * hold its data when build() is called.
         */
        public Builder(Context context, ChinaCityBean chinaCityBean,
                       CheckAddressListener listener) {
            this.context = context;
            this.listener = listener;
            this.chinaCityBean = chinaCityBean;
        }


        public AddRessPickerPopWin build() {
            return new AddRessPickerPopWin(this);
        }
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_address_picker, null);
        setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmBtn = (TextView) contentView.findViewById(R.id.tv_ok);

        oneLoopView = (WheelViewTwo) contentView.findViewById(R.id.picker_year);
        twoLoopView = (WheelViewTwo) contentView.findViewById(R.id.picker_month);
        threeLoopView = (WheelViewTwo) contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        // The selection handlers below treat the index they receive as shifted by this offset of
        // 2, so each one subtracts 2 to get the position in the data lists.
        oneLoopView.setOffset(2);
        twoLoopView.setOffset(2);
        threeLoopView.setOffset(2);
        oneLoopView.setOnWheelViewListener(new WheelViewTwo.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                oneLoopView.setSeletion(selectedIndex - 2);
                // The second wheel is refilled and reset to index 0, so the third wheel is
                // refilled from the city at that same index 0 to stay consistent.
                initTwoViews(chinaCityBean.govern.get(selectedIndex - 2).city);
                int twoIndex = 0;
                initThreeViews(chinaCityBean.govern.get(selectedIndex - 2).city.get(twoIndex).fourBeanList);
            }
        });
        twoLoopView.setOnWheelViewListener(new WheelViewTwo.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                twoLoopView.setSeletion(selectedIndex - 2);
                // The province comes from the first wheel's stored index, which is used without
                // subtracting 2, while this wheel's own index does get the offset subtracted.
                initThreeViews(chinaCityBean.govern.get(
                        oneLoopView.getSeletedIndex()).city.get(selectedIndex - 2).fourBeanList);
            }
        });
        threeLoopView.setOnWheelViewListener(new WheelViewTwo.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                threeLoopView.setSeletion(selectedIndex - 2);
            }
        });

        // This needs govern to be non-empty and its first entry to have at least one city;
        // otherwise the get(0) calls throw IndexOutOfBoundsException.
        initOneViews();
        initTwoViews(chinaCityBean.govern.get(0).city);
        initThreeViews(chinaCityBean.govern.get(0).city.get(0).fourBeanList);


        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setOutsideTouchable(true);
    }

    private void initOneViews() {
        if (oneDataList == null) {
            oneDataList = new ArrayList<>();
        } else {
            oneDataList.clear();
        }
        List<ChinaCityTwoBean> govern = chinaCityBean.govern;
        for (int i = 0; i < govern.size(); i++) {
            oneDataList.add(getOneStr(govern.get(i)));
        }
        oneLoopView.setItems(oneDataList);
        oneLoopView.setSeletion(0);
    }

    private void initTwoViews(List<ChinaCityThreeBean> city) {
        if (twoDataList == null) {
            twoDataList = new ArrayList<>();
        } else {
            twoDataList.clear();
        }
        for (int i = 0; i < city.size(); i++) {
            twoDataList.add(getTwoStr(city.get(i)));
        }
        twoLoopView.setItems(twoDataList);
        twoLoopView.setSeletion(0);
    }

    private void initThreeViews(List<ChinaCityFourBean> fourBeanList) {
        if (threeData == null) {
            threeData = new ArrayList<>();
        } else {
            threeData.clear();
        }
        // An empty fourBeanList leaves the third wheel with no items.
        for (int i = 0; i < fourBeanList.size(); i++) {
            threeData.add(getThreeStr(fourBeanList.get(i)));
        }
        threeLoopView.setItems(threeData);
        threeLoopView.setSeletion(0);

    }

    private String getThreeStr(ChinaCityFourBean chinaCityFourBean) {
        return chinaCityFourBean.area;
    }


    /**
     * 设置选择的日期
     *
     * @param date yyyy-MM-dd格式的日期字符
     */
    public void setSelectedDate(String date) {
        // An empty or unparseable string leaves monthPos and dayPos unchanged. For example,
        // "2015-08-22" gives monthPos 7 because Calendar months start at 0, and dayPos 21.
        if (!TextUtils.isEmpty(date)) {
            //yyyy-MM-dd日期字符转long型时间戳，解析失败返回-1
            long dateMils = getLongFromyyyyMMdd(date);
            Calendar c = Calendar.getInstance(Locale.CHINA);  //或得到日历实例
            if (dateMils != -1) {
                //以 date 时间戳设置时间（月份从0开始）
                c.setTimeInMillis(dateMils);
                monthPos = c.get(Calendar.MONTH);
                dayPos = c.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param activity      the activity
     * @param currentLayout the current layout
     */
    public void showPopWin(Activity activity, ViewGroup currentLayout) {
        // A second call while the popup is already showing does nothing.
        if (null != activity && !isShowing()) {
            //在底部显示
            showAtLocation(currentLayout, Gravity.BOTTOM, 0, 0);
            //告诉滚轮显示器从上一次退出时候的位置开始显示滚动
            oneLoopView.setSeletion(oneLoopView.getSeletedIndex());
            twoLoopView.setSeletion(twoLoopView.getSeletedIndex());
            threeLoopView.setSeletion(threeLoopView.getSeletedIndex());


        }
    }

    /**
     * 关闭PopupWindow
     */
    public void dismissPopWin() {

        //创建位移动画(从自身位置向下位移自身高度的距离)
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        //动画播放需要的时长
        ta.setDuration(400);
        // With AccelerateInterpolator the slide starts slow and speeds up over its 400 ms.
        ta.setInterpolator(new AccelerateInterpolator());
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时将popupwindow消失
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // Both buttons close the popup through this animation, so dismiss() runs only after the
        // slide finishes, not at the moment of the click.
        pickerContainerV.startAnimation(ta);

    }

    @Override
    public void onClick(View v) {
        if (v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            //滚轮显示器确定按钮
            if (null != mListener) {
                // The three strings are whatever items the wheels currently show. The listener is
                // optional, and the popup closes whether or not one was given.
                mListener.onCheckAddressCompleted(oneLoopView.getSeletedItem(),
                                                  twoLoopView.getSeletedItem(),
                                                  threeLoopView.getSeletedItem());
            }
            dismissPopWin();
        }
    }

    /**
     * 接口回调地址监听器
     */
    public interface CheckAddressListener {
        void onCheckAddressCompleted(String one, String two, String three);
    }

    /**
     * yyyy-MM-dd日期字符转long型时间戳
     *
     * @param date yyyy-MM-dd格式的日期字符
     * @return long 型时间戳，解析失败返回-1
     */
    public static long getLongFromyyyyMMdd(String date) {
        // SimpleDateFormat is lenient by default, so an out-of-range value such as "2015-13-01"
        // rolls over to the next year instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date realDate = null;
        try {
            realDate = simpleDateFormat.parse(date); //用simpleDateFormat的parse方法把“2015-08-22”这样的字符串解析成Date
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (realDate != null) {
            return realDate.getTime();
        } else {
            // Callers treat -1 as a parse failure.
            return -1;
        }
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, int spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 14 sp at a
        // scaledDensity of 2.75 gives 38.5 + 0.5 = 39.0, which becomes 39.
        return (int) (spValue * scale + 0.5f);

    }

    /**
     * Supplies the second wheel's label for each city entry.
     */
    public static String getTwoStr(ChinaCityThreeBean chinaCityThreeBean){
        return chinaCityThreeBean.county;
    }

    /**
     * Supplies the first wheel's label for each govern entry.
     */
    public static String getOneStr(ChinaCityTwoBean chinaCityTwoBean){
        return chinaCityTwoBean.cityTwoName;
    }
}
