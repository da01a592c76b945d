/*
 * Supplies a TodayHistoryFragment with its presenter: each injectMembers call takes a value from
 * the provider and passes it to the base fragment's injector, which sets the presenter field that
 * initEventAndData later uses to request data.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayHistoryFragment_MembersInjector implements MembersInjector<TodayHistoryFragment> {
  private final Provider<MoodPresenter> mPresenterProvider;

  public TodayHistoryFragment_MembersInjector(Provider<MoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TodayHistoryFragment> create(
      Provider<MoodPresenter> mPresenterProvider) {
    return new TodayHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TodayHistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
