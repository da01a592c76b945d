package com.dratevo.xinshu.model.prefs;

/**
 * Persistent user and app settings. ImplPreferencesHelper keeps them in SharedPreferences.
 */
public interface PreferencesHelper {

    String getAuthorization();

    void setAuthorization(String value);

    String getOpenId();

    void setOpenId(String value);

    String getNickName();

    void setNickName(String value);

    String getPhone();

    void setPhone(String value);

    String getFirstMessageId();

    void setFirstMessageId(String value);

    String getPayOrderId();

    void setPayOrderId(String value);

    String getPayFrom();

    void setPayFrom(String value);

    String getLocalImageUrl();

    void setLocalImageUrl(String value);

    long getShowPopTime();

    void setShowPopTime(long value);

    /**
     * The per-day flag. clearYestorday sets it back to false once the day changes.
     */
    boolean getToday();

    void setToday(boolean value);

    /**
     * WeChat binding: set under one name, read under the other, one value.
     */
    boolean getWechatStatus();

    void setBindWechatStatus(boolean value);

    void setBindPhoneStatus(boolean value);

    /**
     * Forgets the day's flags when they were set on an earlier day.
     */
    void clearYestorday();
}
