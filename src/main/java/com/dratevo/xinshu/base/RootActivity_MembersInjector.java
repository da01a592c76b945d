/*
 * Fills a RootActivity's presenter. injectMembers draws one presenter from the provider and passes
 * it to BaseActivity_MembersInjector.injectMPresenter, so the presenter field is set exactly as
 * for a BaseActivity.
 */
package com.dratevo.xinshu.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<RootActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public RootActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<RootActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new RootActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RootActivity<T> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
