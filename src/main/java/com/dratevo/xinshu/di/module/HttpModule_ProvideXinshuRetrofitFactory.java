/*
 * Adapts HttpModule.provideXinshuRetrofit to the Factory interface by combining two inputs. A
 * Retrofit.Builder and an OkHttpClient, each drawn from its own provider, are passed to the
 * module, which builds the Retrofit instance.
 */
package com.dratevo.xinshu.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideXinshuRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Asked on every get, together with clientProvider; neither result is cached here.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideXinshuRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  /**
   * Java evaluates arguments left to right, so the builder is resolved before the client; both are
   * fetched anew on each call.
   */
  public static Retrofit provideInstance(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return proxyProvideXinshuRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideXinshuRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideXinshuRetrofitFactory(module, builderProvider, clientProvider);
  }

  /**
   * A null from the module throws NullPointerException with the message shown.
   */
  public static Retrofit proxyProvideXinshuRetrofit(HttpModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideXinshuRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
