/*
 * Adapts HttpModule.provideXinshuApis to the Factory interface. get fetches a Retrofit from its
 * provider and asks the module for the XinshuApis built from it.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.model.http.api.XinshuApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideXinshuApisFactory implements Factory<XinshuApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideXinshuApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public XinshuApis get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Retrofit is resolved on every call, so whether the API object is shared depends on the scoping
   * wrapped around this factory.
   */
  public static XinshuApis provideInstance(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideXinshuApis(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideXinshuApisFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideXinshuApisFactory(module, retrofitProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message shown.
   */
  public static XinshuApis proxyProvideXinshuApis(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideXinshuApis(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
