/*
 * OkHttp interceptor that copies each outgoing request and sets the stored authorization value as
 * its Authorization header when that value is non-empty. Otherwise it only logs, and the request
 * goes out unchanged.
 */
package com.dratevo.xinshu.model.http.other;

import android.text.TextUtils;
import android.util.Log;

import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求配置header拦截器
 */

public class AuthIntercepter implements Interceptor {
    private static final String TAG = "AuthIntercepter";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A new preferences helper is built on every request, so each call reads the value that is
        // stored at that moment.
        ImplPreferencesHelper preferencesHelper = new ImplPreferencesHelper();
        if (!TextUtils.isEmpty(preferencesHelper.getAuthorization())) {
            Log.d(TAG, "Add access token");
            // header() replaces any Authorization header already on the request instead of adding
            // a second one.
            builder.header("Authorization", preferencesHelper.getAuthorization());
        } else {
            Log.d(TAG, "Default access token ");
        }
        return chain.proceed(builder.build());
    }
}
