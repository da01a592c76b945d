/*
 * Stores login data, payment state, a timestamp and a few flags. Each setter writes one key with
 * apply, and each getter reads it back with a default when the key is absent: empty text, 0 or
 * false. The daily flag is paired with a stored day key, so clearYestorday can reset it once a new
 * day starts.
 */
package com.dratevo.xinshu.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.XinshuApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's preferences in one SharedPreferences file of the application.
 */
public class ImplPreferencesHelper implements PreferencesHelper {

    /**
     * Every instance opens this same file, so all of them see the same values.
     */
    private static final String SHAREDPREFERENCES_NAME = "my_sp";

    private static final String SP_TODAY = "sp_today";

    /**
     * Holds the yyyyMMdd day on which SP_TODAY was last reset.
     */
    private static final String SP_TODAY_DATE = "sp_today_date";

    private final SharedPreferences mSPrefs;

    public ImplPreferencesHelper() {
        // The application instance must already exist when this runs.
        mSPrefs = XinshuApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getAuthorization() {
        return mSPrefs.getString(Constants.SP_AUTHORIZATION_TOKEN, "");
    }

    @Override
    public void setAuthorization(String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called straight after sees the new value.
        mSPrefs.edit().putString(Constants.SP_AUTHORIZATION_TOKEN, value).apply();
    }

    @Override
    public String getOpenId() {
        return mSPrefs.getString(Constants.SP_OPEN_ID, "");
    }

    @Override
    public void setOpenId(String value) {
        mSPrefs.edit().putString(Constants.SP_OPEN_ID, value).apply();
    }

    @Override
    public String getNickName() {
        return mSPrefs.getString(Constants.SP_NICK_NAME, "");
    }

    @Override
    public void setNickName(String value) {
        mSPrefs.edit().putString(Constants.SP_NICK_NAME, value).apply();
    }

    @Override
    public String getPhone() {
        return mSPrefs.getString(Constants.SP_LOGIN_PHONE, "");
    }

    @Override
    public void setPhone(String value) {
        mSPrefs.edit().putString(Constants.SP_LOGIN_PHONE, value).apply();
    }

    @Override
    public String getFirstMessageId() {
        return mSPrefs.getString(Constants.SP_FIRST_MESSAGE_ID, "");
    }

    @Override
    public void setFirstMessageId(String value) {
        mSPrefs.edit().putString(Constants.SP_FIRST_MESSAGE_ID, value).apply();
    }

    @Override
    public String getPayOrderId() {
        return mSPrefs.getString(Constants.SP_PAY_ORDER_ID, "");
    }

    @Override
    public void setPayOrderId(String value) {
        mSPrefs.edit().putString(Constants.SP_PAY_ORDER_ID, value).apply();
    }

    @Override
    public String getPayFrom() {
        return mSPrefs.getString(Constants.SP_PAY_FROM_TYPE, "");
    }

    @Override
    public void setPayFrom(String value) {
        mSPrefs.edit().putString(Constants.SP_PAY_FROM_TYPE, value).apply();
    }

    @Override
    public String getLocalImageUrl() {
        return mSPrefs.getString(Constants.SP_IMAGE_URL, "");
    }

    @Override
    public void setLocalImageUrl(String value) {
        mSPrefs.edit().putString(Constants.SP_IMAGE_URL, value).apply();
    }

    @Override
    public long getShowPopTime() {
        return mSPrefs.getLong(Constants.SP_SHOW_ACTIVITY, 0);
    }

    @Override
    public void setShowPopTime(long value) {
        mSPrefs.edit().putLong(Constants.SP_SHOW_ACTIVITY, value).apply();
    }

    @Override
    public boolean getToday() {
        return mSPrefs.getBoolean(SP_TODAY, false);
    }

    @Override
    public void setToday(boolean value) {
        mSPrefs.edit().putBoolean(SP_TODAY, value).apply();
    }

    @Override
    public boolean getWechatStatus() {
        return mSPrefs.getBoolean(Constants.SP_BIND_WECHAT, false);
    }

    @Override
    public void setBindWechatStatus(boolean value) {
        mSPrefs.edit().putBoolean(Constants.SP_BIND_WECHAT, value).apply();
    }

    @Override
    public void setBindPhoneStatus(boolean value) {
        mSPrefs.edit().putBoolean(Constants.SP_BIND_PHONE, value).apply();
    }

    @Override
    public void clearYestorday() {
        // SimpleDateFormat uses the device's default time zone; the locale does not change it, so
        // the day rolls over at local midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // On a first run no day is stored, so the check fails and the flag is reset. A second call
        // on the same day changes nothing.
        if (!today.equals(mSPrefs.getString(SP_TODAY_DATE, ""))) {
            // One editor writes both keys, so the new day and the cleared flag are applied
            // together.
            mSPrefs.edit().putString(SP_TODAY_DATE, today).putBoolean(SP_TODAY, false).apply();
        }
    }
}
