/*
 * Fills a RootFragment's presenter. It draws one presenter per injectMembers call and reuses
 * BaseFragment_MembersInjector.injectMPresenter to assign the mPresenter field.
 */
package com.dratevo.xinshu.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<RootFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public RootFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<RootFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new RootFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RootFragment<T> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
