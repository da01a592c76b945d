/*
 * Replaces Glide's loader for GlideUrl models with an OkHttp client whose one interceptor checks a
 * system property on every request. When the property is set, the request goes through
 * HttpModule.serverInterceptor for that server; otherwise it passes unchanged.
 */
package com.dratevo.xinshu.di.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Glide loads pictures through OkHttp, so the server setting of HttpModule reaches them too.
 */
public class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Read on each request, so a property set or cleared later applies to the next picture
            // load.
            String server = System.getProperty(HttpModule.SERVER_PROPERTY);
            return server == null ? chain.proceed(chain.request())
                    : HttpModule.serverInterceptor(HttpUrl.get(server)).intercept(chain);
        }).build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
