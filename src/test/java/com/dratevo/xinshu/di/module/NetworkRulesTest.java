/*
 * Checks three network-layer rules. RxUtil.handleResult unwraps a response's data or fails with
 * its errmsg. The OkHttp client from HttpModule sends a request for an outside host to the local
 * server. The WeChat binding flag set through one name is read back through another. parse builds
 * Gson with HttpModule.EMPTY_DATA registered, and handle pushes one parsed response through
 * handleResult into a TestSubscriber.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.AppTestCase;
import com.dratevo.xinshu.model.bean.VerifyPhoneRegistered;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.util.RxUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NetworkRulesTest extends AppTestCase {

    private static XinshuHttpResponse<VerifyPhoneRegistered> parse(String json) {
        return new GsonBuilder().registerTypeAdapterFactory(HttpModule.EMPTY_DATA).create()
                .fromJson(json, new TypeToken<XinshuHttpResponse<VerifyPhoneRegistered>>() {
                }.getType());
    }

    private static TestSubscriber<VerifyPhoneRegistered> handle(String json) {
        return Flowable.just(parse(json)).compose(RxUtil.<VerifyPhoneRegistered>handleResult()).test();
    }

    @Test
    public void handleResultUnwrapsDataOrFailsWithServerMessage() {
        // errcode 0 with a data object emits exactly that object once, then completes.
        TestSubscriber<VerifyPhoneRegistered> withData = handle("{\"errcode\":0,\"data\":{\"registered\":true}}");
        withData.assertValueCount(1).assertComplete();
        assertTrue(withData.values().get(0).registered);

        // a success without data still reaches onNext
        handle("{\"errcode\":0,\"errmsg\":\"ok\"}").assertValueCount(1).assertComplete();

        // A nonzero errcode emits nothing and fails with the server's errmsg as the error message.
        handle("{\"errcode\":40001,\"errmsg\":\"验证码错误\"}")
                .assertNoValues().assertErrorMessage("验证码错误");
    }

    @Test
    public void serverSettingRedirectsAbsoluteUrls() throws Exception {
        // The client is built from a fresh OkHttpClient.Builder, so only what HttpModule adds
        // changes where the call goes.
        OkHttpClient client = new HttpModule().provideOkHttpClient(new OkHttpClient.Builder());
        try (Response response = client.newCall(new Request.Builder()
                .url("https://config.example/buckets/dratevo:app?tdsourcetag=s_pctim_aiomsg").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("127.0.0.1", response.request().url().host());
            assertNotNull(response.body().string());
        }
    }

    @Test
    public void wechatBindingIsOneValueUnderTwoNames() {
        ImplPreferencesHelper preferences = new ImplPreferencesHelper();
        assertFalse(preferences.getWechatStatus());
        preferences.setBindWechatStatus(true);
        // A fresh helper reads true, so the flag lives in shared storage rather than in the
        // instance that set it.
        assertTrue(new ImplPreferencesHelper().getWechatStatus());
    }
}
