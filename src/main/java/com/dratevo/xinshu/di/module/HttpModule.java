/*
 * Builds the app's HTTP stack for injection: one OkHttpClient with a cache, auth, timeouts and an
 * optional server rewrite; a Retrofit on HOST that uses this client, RxJava 2 call adapters and a
 * Gson that fills in empty success data; and the XinshuApis service created from that Retrofit.
 * Each provider is a singleton, so all callers share the same client and cache.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.di.qualifiler.XinshuUrl;
import com.dratevo.xinshu.model.http.api.XinshuApis;
import com.dratevo.xinshu.model.http.other.AuthIntercepter;
import com.dratevo.xinshu.model.http.other.CacheIntercepter;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * Base for the relative paths in XinshuApis; Retrofit accepts a base url only when it ends
     * with a slash.
     */
    public static final String HOST = "https://api.dratevo.example/";

    /**
     * When this Java system property is set (e.g. http://127.0.0.1:8080/), every request, the
     * absolute URLs included, goes to that server; unset, the code's own hosts stand.
     */
    public static final String SERVER_PROPERTY = "xinshu.server";

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkhttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    @XinshuUrl
    Retrofit provideXinshuRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // With the server setting, the client's serverInterceptor sends every request there.
        return builder.baseUrl(HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().registerTypeAdapterFactory(EMPTY_DATA).create()))
                .build();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // The cache holds up to 1024 * 1024 * 50 = 52,428,800 bytes (50 MiB) under
        // Constants.PATH_CACHE. CacheIntercepter is installed twice, once as a network interceptor
        // and once as an application interceptor, so it sees the call before the cache lookup and
        // also each network exchange.
        builder.cache(new Cache(new File(Constants.PATH_CACHE), 1024 * 1024 * 50))
                .addInterceptor(new AuthIntercepter())
                .addNetworkInterceptor(new CacheIntercepter())
                .addInterceptor(new CacheIntercepter())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Read once, when the client is built; setting the property later has no effect on this
        // client.
        final String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            // Added last among the application interceptors, so AuthIntercepter and
            // CacheIntercepter see the original url, while only the response cache and the network
            // layer see the rewritten one. HttpUrl.get throws IllegalArgumentException for a value
            // that is not an http or https url.
            builder.addInterceptor(serverInterceptor(HttpUrl.get(server)));
        }
        return builder.build();
    }

    /**
     * A success that carries no data gets an empty one of its type, so the caller's onNext runs.
     */
    static final TypeAdapterFactory EMPTY_DATA = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson that this factory does not apply, so other types, and a
            // raw XinshuHttpResponse, use the usual adapters.
            if (type.getRawType() != XinshuHttpResponse.class || !(type.getType() instanceof ParameterizedType)) {
                return null;
            }
            // The delegate is the adapter Gson would use without this factory, so reading does not
            // loop back into it.
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            // The first type argument is the data type, for example List<String> for
            // XinshuHttpResponse<List<String>>.
            TypeToken<?> dataType = TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    XinshuHttpResponse response = (XinshuHttpResponse) value;
                    // Only a success (errcode 0) with missing data is changed; error responses
                    // keep data null.
                    if (response != null && response.errcode == 0 && response.data == null) {
                        // A Collection type gets [] and anything else gets {}: List<String>
                        // becomes an empty list, and a bean type becomes an instance with its
                        // fields unset.
                        JsonElement empty = Collection.class.isAssignableFrom(dataType.getRawType())
                                ? new JsonArray() : new JsonObject();
                        try {
                            // For a type that cannot be built from {}, such as String, Gson
                            // throws, and the catch leaves data null.
                            response.data = gson.getAdapter(dataType).fromJsonTree(empty);
                        } catch (RuntimeException ignored) {
                            // a data type that no JSON object or array makes stays empty
                        }
                    }
                    return value;
                }
            };
        }
    };

    static Interceptor serverInterceptor(final HttpUrl server) {
        return chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .build());
    }

    @Singleton
    @Provides
    XinshuApis provideXinshuApis(@XinshuUrl Retrofit retrofit) {
        return retrofit.create(XinshuApis.class);
    }
}
