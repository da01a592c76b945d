/*
 * Fills the presenter of a CheckBookActivity from a Dagger Provider. Each injectMembers call asks
 * the stored Provider for a MoodPresenter and hands it to
 * BaseActivity_MembersInjector.injectMPresenter; create is a static shortcut for the constructor.
 */
package com.dratevo.xinshu.app.ui.activity;

import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckBookActivity_MembersInjector implements MembersInjector<CheckBookActivity> {
  private final Provider<MoodPresenter> mPresenterProvider;

  public CheckBookActivity_MembersInjector(Provider<MoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckBookActivity> create(
      Provider<MoodPresenter> mPresenterProvider) {
    return new CheckBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
