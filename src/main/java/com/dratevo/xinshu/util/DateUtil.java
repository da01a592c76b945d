package com.dratevo.xinshu.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Times are millis in the device time zone; the server's time strings are
 * "yyyy-MM-dd HH:mm:ss", which is what getCurrentDate sends and getStandardTime reads.
 */
public class DateUtil {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Server time strings read by getStandardTime/getStandardTimeTwo, tried in this order.
     */
    private static final String[] SERVER_FORMATS = {SERVER_FORMAT, "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Each call makes its own SimpleDateFormat because that class is not thread-safe and these
     * helpers are static.
     */
    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Reads a server time: one of SERVER_FORMATS, or a bare number of seconds (10 digits or
     * fewer) or millis. Null, empty or unreadable text gives 0.
     */
    private static long parseServerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim();
        // isDigitsOnly lets no sign or dot through; such text falls through to the patterns below.
        if (TextUtils.isDigitsOnly(time)) {
            // More than 19 digits overflow a long, and parseLong throws NumberFormatException.
            long value = Long.parseLong(time);
            // For example, "1540459404" (10 digits) is seconds and becomes 1540459404000. 13
            // digits are taken as millis.
            return time.length() <= 10 ? value * 1000L : value;
        }
        // parse reads only a prefix, so longer patterns must come first. If "yyyy-MM-dd" came
        // first, it would take "2018-10-25 17:23:24" and drop the time.
        for (String pattern : SERVER_FORMATS) {
            long value = getLongForFormat(time, pattern);
            // A time exactly at the epoch also gives 0, so it counts as unreadable.
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    /**
     * 服务器时间转毫秒（新建日记返回的时间）
     */
    public static long getStandardTime(String time) {
        return parseServerTime(time);
    }

    /**
     * 服务器时间转毫秒（订单、优惠券、粉丝、消息、余额的时间），如 "2018-10-25 17:23:24"
     */
    public static long getStandardTimeTwo(String time) {
        return parseServerTime(time);
    }

    /**
     * Parses text in the given pattern to millis; 0 when it does not parse.
     */
    public static long getLongForFormat(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects "2018-02-30" instead of rolling it into March.
        sdf.setLenient(false);
        try {
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getLongForFormatTime(String time, String pattern) {
        return getLongForFormat(time, pattern);
    }

    /**
     * The time sent to the server, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDate(long time) {
        return format(time, SERVER_FORMAT);
    }

    /**
     * The day key moods are grouped by, "yyyy-MM-dd".
     */
    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String getYMDDate(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String getYMDDateMM(long time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String getYMDDateMM(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Day of month, two digits ("05").
     */
    public static String getCurrentDay(long time) {
        return format(time, "dd");
    }

    /**
     * "yyyy.MM"; callers split it on the dot.
     */
    public static String getCurrentYearAndMonth(long time) {
        return format(time, "yyyy.MM");
    }

    /**
     * "MM.dd"; callers drop the dot to get the MMdd of today in history.
     */
    public static String getCurrentMonthAndDay(long time) {
        return format(time, "MM.dd");
    }

    public static String getCurrentYear(long time) {
        return format(time, "yyyy");
    }

    public static String getCurrentMonth(long time) {
        return format(time, "MM");
    }

    /**
     * "HH:mm"
     */
    public static String getCurrenthour(long time) {
        return format(time, "HH:mm");
    }

    /**
     * The month key of a book, "yyyyMM".
     */
    public static String getDateForBookMonth(long time) {
        return format(time, "yyyyMM");
    }

    public static String dateToWeek(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Weekday of a "yyyy-MM-dd" date (the timing_date string); empty when it does not parse.
     */
    public static String dateToWeek(String date) {
        long time = getLongForFormat(date, "yyyy-MM-dd");
        return time == 0 ? "" : dateToWeek(time);
    }

    /**
     * Number of days in the month (1-12) of the year.
     */
    public static int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // clear() drops the current time, so only year, month and day 1 are set.
        calendar.clear();
        // Calendar months are 0-based; for example, getDays(2020, 2) gives 29. A month outside
        // 1-12 rolls into the neighbouring year.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
