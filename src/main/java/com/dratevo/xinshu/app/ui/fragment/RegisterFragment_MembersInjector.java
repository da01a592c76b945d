/*
 * Supplies a RegisterFragment with its SignPresenter. Each injectMembers call takes a fresh value
 * from the provider and hands it to the base fragment's injector, which sets mPresenter. This must
 * run before any click reaches the presenter.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<SignPresenter> mPresenterProvider;

  public RegisterFragment_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new RegisterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
