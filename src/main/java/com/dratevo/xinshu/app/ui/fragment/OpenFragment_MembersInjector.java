/*
 * Supplies an OpenFragment with its MoodPresenter. The provider given at construction is asked for
 * a presenter on each injectMembers call, and the base fragment's injector stores it in
 * mPresenter. Injection has to happen before initEventAndData, which uses the presenter at once.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenFragment_MembersInjector implements MembersInjector<OpenFragment> {
  private final Provider<MoodPresenter> mPresenterProvider;

  public OpenFragment_MembersInjector(Provider<MoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpenFragment> create(
      Provider<MoodPresenter> mPresenterProvider) {
    return new OpenFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpenFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
