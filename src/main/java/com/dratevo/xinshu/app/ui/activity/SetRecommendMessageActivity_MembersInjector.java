/*
 * Sets the presenter on the recommendation screen: each injectMembers call takes one
 * BookDetailPresenter from the provider and stores it through the base activity's injector, so the
 * screen's mPresenter is set once injection has run. Whether it is a new or a shared instance
 * depends on the provider's scoping.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.BookDetailPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetRecommendMessageActivity_MembersInjector
    implements MembersInjector<SetRecommendMessageActivity> {
  private final Provider<BookDetailPresenter> mPresenterProvider;

  public SetRecommendMessageActivity_MembersInjector(
      Provider<BookDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetRecommendMessageActivity> create(
      Provider<BookDetailPresenter> mPresenterProvider) {
    return new SetRecommendMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetRecommendMessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
