/*
 * Dagger members injector for NewWeiBoBookTwoActivity. Each injectMembers call takes one
 * OtherPresenter from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter
 * for the given activity.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OtherPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class NewWeiBoBookTwoActivity_MembersInjector
    implements MembersInjector<NewWeiBoBookTwoActivity> {
  private final Provider<OtherPresenter> mPresenterProvider;

  public NewWeiBoBookTwoActivity_MembersInjector(Provider<OtherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor; both only keep the provider.
   */
  public static MembersInjector<NewWeiBoBookTwoActivity> create(
      Provider<OtherPresenter> mPresenterProvider) {
    return new NewWeiBoBookTwoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewWeiBoBookTwoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
