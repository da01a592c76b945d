/*
 * Supplies WXEntryActivity with its SignPresenter. create wraps the Provider, and each
 * injectMembers call takes one value from get() and stores it in the activity through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dratevo.xinshu.wxapi;

import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<SignPresenter> mPresenterProvider;

  public WXEntryActivity_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new WXEntryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
