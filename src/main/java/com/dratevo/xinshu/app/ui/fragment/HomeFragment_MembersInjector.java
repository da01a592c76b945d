/*
 * Supplies a HomeFragment with its MoodPresenter. The constructor and create only store the
 * provider. Each injectMembers call takes one presenter from that provider and stores it in the
 * fragment through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<MoodPresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<MoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<MoodPresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
