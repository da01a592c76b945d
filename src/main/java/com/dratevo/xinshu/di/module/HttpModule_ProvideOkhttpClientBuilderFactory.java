/*
 * Adapts HttpModule.provideOkhttpClientBuilder to the Factory interface. It needs no other inputs,
 * and each get calls the module afresh.
 */
package com.dratevo.xinshu.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkhttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkhttpClientBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(HttpModule module) {
    return proxyProvideOkhttpClientBuilder(module);
  }

  public static HttpModule_ProvideOkhttpClientBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideOkhttpClientBuilderFactory(module);
  }

  /**
   * Rejects a null builder from the module with a NullPointerException carrying the message shown.
   */
  public static OkHttpClient.Builder proxyProvideOkhttpClientBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(instance.provideOkhttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
