/*
 * Supplies a BookConverFragment with its presenter. The Provider passed to the constructor or to
 * create is kept, and each injectMembers call asks it for a BookDesignPresenter and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which fills the fragment's mPresenter before the
 * fragment uses it.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookConverFragment_MembersInjector implements MembersInjector<BookConverFragment> {
  private final Provider<BookDesignPresenter> mPresenterProvider;

  public BookConverFragment_MembersInjector(Provider<BookDesignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookConverFragment> create(
      Provider<BookDesignPresenter> mPresenterProvider) {
    return new BookConverFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookConverFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
