/*
 * Supplies NewDiaryBookActivity with its NewBookPresenter. Each injectMembers call asks the
 * provider given at construction for a presenter and stores it in the inherited mPresenter field
 * through the base-activity injector.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.NewBookPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDiaryBookActivity_MembersInjector
    implements MembersInjector<NewDiaryBookActivity> {
  private final Provider<NewBookPresenter> mPresenterProvider;

  public NewDiaryBookActivity_MembersInjector(Provider<NewBookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<NewDiaryBookActivity> create(
      Provider<NewBookPresenter> mPresenterProvider) {
    return new NewDiaryBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewDiaryBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
