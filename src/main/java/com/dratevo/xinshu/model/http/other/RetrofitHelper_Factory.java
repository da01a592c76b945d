/*
 * Dagger factory that produces RetrofitHelper from a Provider of XinshuApis, plus static helpers
 * for building one with or without a provider.
 */
package com.dratevo.xinshu.model.http.other;

import com.dratevo.xinshu.model.http.api.XinshuApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {

    private final Provider<XinshuApis> xinshuApisProvider;

    public RetrofitHelper_Factory(Provider<XinshuApis> xinshuApisProvider) {
        this.xinshuApisProvider = xinshuApisProvider;
    }


    @Override
    public RetrofitHelper get() {
        // Each call asks the provider again and builds a new RetrofitHelper; no instance is cached
        // at this level.
        return provideInstance(xinshuApisProvider);
    }

    public static RetrofitHelper provideInstance(
            Provider<XinshuApis> xinshuApisProvider) {
        return new RetrofitHelper(xinshuApisProvider.get());
    }

    public static RetrofitHelper_Factory create(Provider<XinshuApis> xinshuApisProvider) {
        return new RetrofitHelper_Factory(xinshuApisProvider);
    }

    /**
     * Skips the provider and wraps the given XinshuApis directly.
     */
    public static RetrofitHelper newRetrofitHelper(XinshuApis xinshuApis) {
        return new RetrofitHelper(xinshuApis);
    }
}
