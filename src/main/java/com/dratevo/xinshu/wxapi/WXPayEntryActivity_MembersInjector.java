/*
 * Supplies WXPayEntryActivity with its SignPresenter. create wraps the Provider, and each
 * injectMembers call takes one value from get() and stores it in the activity through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dratevo.xinshu.wxapi;

import com.dratevo.xinshu.app.presenter.SignPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivity_MembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final Provider<SignPresenter> mPresenterProvider;

  public WXPayEntryActivity_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WXPayEntryActivity> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new WXPayEntryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
