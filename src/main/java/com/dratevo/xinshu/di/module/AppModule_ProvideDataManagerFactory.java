/*
 * Adapts AppModule.provideDataManager to the Factory interface. get pulls an HttpHelper from its
 * provider and passes it to the module, which wraps it in a new DataManager.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.other.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider);
  }

  /**
   * The HttpHelper is fetched from the provider on every call; whether it is the same object each
   * time depends on how that provider is scoped.
   */
  public static DataManager provideInstance(AppModule module,
      Provider<HttpHelper> httpHelperProvider) {
    return proxyProvideDataManager(module, httpHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<HttpHelper> httpHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider);
  }

  /**
   * A null result from the module raises NullPointerException here instead of being passed on.
   */
  public static DataManager proxyProvideDataManager(AppModule instance, HttpHelper httpHelper) {
    return Preconditions.checkNotNull(instance.provideDataManager(httpHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
