/*
 * Adapts AppModule.provideApplicatonContext to the Factory interface. Each get returns the
 * application held by the module and fails at once if that is null.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.app.XinshuApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicatonContextFactory
    implements Factory<XinshuApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicatonContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public XinshuApplication get() {
    return provideInstance(module);
  }

  public static XinshuApplication provideInstance(AppModule module) {
    return proxyProvideApplicatonContext(module);
  }

  public static AppModule_ProvideApplicatonContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicatonContextFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException with the given message when the module returns null,
   * so callers never receive a null application.
   */
  public static XinshuApplication proxyProvideApplicatonContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicatonContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
