/*
 * Supplies a SignFragment with its SignPresenter. The provider is asked for a presenter on each
 * injectMembers call, and the base fragment's injector stores it in mPresenter. Injection must
 * come before a click calls phoneSign.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignFragment_MembersInjector implements MembersInjector<SignFragment> {
  private final Provider<SignPresenter> mPresenterProvider;

  public SignFragment_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignFragment> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new SignFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
