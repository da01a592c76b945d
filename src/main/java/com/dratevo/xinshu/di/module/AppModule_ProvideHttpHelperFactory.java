/*
 * Adapts AppModule.provideHttpHelper to the Factory interface. get asks the RetrofitHelper
 * provider for an instance and passes it through the module, which returns it as the HttpHelper.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.model.http.other.HttpHelper;
import com.dratevo.xinshu.model.http.other.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    return provideInstance(module, retrofitHelperProvider);
  }

  /**
   * The provider is asked on every call, so this factory caches nothing itself; any reuse comes
   * from the scoping wrapped around it.
   */
  public static HttpHelper provideInstance(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return proxyProvideHttpHelper(module, retrofitHelperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(AppModule module,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException carrying the message shown.
   */
  public static HttpHelper proxyProvideHttpHelper(AppModule instance, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(instance.provideHttpHelper(retrofitHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
