/*
 * Adapts HttpModule.provideOkHttpClient to the Factory interface. get obtains an
 * OkHttpClient.Builder from its provider and asks the module to turn it into the client.
 */
package com.dratevo.xinshu.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  /**
   * A builder is requested from the provider on every call; this factory keeps no client between
   * calls.
   */
  public static OkHttpClient provideInstance(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return proxyProvideOkHttpClient(module, builderProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, builderProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message shown, so a client is
   * always returned or the call fails.
   */
  public static OkHttpClient proxyProvideOkHttpClient(HttpModule instance,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
