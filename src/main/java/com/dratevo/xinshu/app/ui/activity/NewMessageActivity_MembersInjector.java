/*
 * Supplies NewMessageActivity with its OtherPresenter. Each injectMembers call asks the provider
 * given at construction for a presenter and stores it in the inherited mPresenter field through
 * the base-activity injector.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.OtherPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageActivity_MembersInjector
    implements MembersInjector<NewMessageActivity> {
  private final Provider<OtherPresenter> mPresenterProvider;

  public NewMessageActivity_MembersInjector(Provider<OtherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<NewMessageActivity> create(
      Provider<OtherPresenter> mPresenterProvider) {
    return new NewMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
