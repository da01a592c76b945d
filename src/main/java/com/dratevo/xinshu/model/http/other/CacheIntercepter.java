package com.dratevo.xinshu.model.http.other;

import com.dratevo.xinshu.util.SystemUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器
 */

public class CacheIntercepter implements Interceptor {
    private static final String TAG = "CacheIntercepter";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // When offline, FORCE_CACHE tells OkHttp to answer only from the cache. If nothing is
        // cached, OkHttp returns a 504 response and does not touch the network.
        if (!SystemUtil.isNetworkConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after the call, so the header depends on the state when
        // the response arrives. Online gives max-age=0; offline gives only-if-cached with
        // max-stale of 8640 seconds.
        if (SystemUtil.isNetworkConnected()) {
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public,max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        } else {
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public,only-if-cached,max-stale=" + 8640)
                    .removeHeader("Pragma")
                    .build();
        }

        return originalResponse;
    }

}
