/*
 * Dagger injector for BookCaseFragment: each injectMembers call takes a fresh MoodPresenter from
 * the provider.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCaseFragment_MembersInjector
    implements MembersInjector<BookCaseFragment> {
  private final Provider<MoodPresenter> mPresenterProvider;

  public BookCaseFragment_MembersInjector(Provider<MoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookCaseFragment> create(
      Provider<MoodPresenter> mPresenterProvider) {
    return new BookCaseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookCaseFragment instance) {
    // The presenter field is set through the base fragment's injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
