/*
 * Supplies the presenter to a BookProductFragment: create wraps a Provider, and each injectMembers
 * call takes the provider's value and passes it, with the fragment, to the base fragment injector,
 * which sets the presenter field.
 */
package com.dratevo.xinshu.app.ui.fragment;

import com.dratevo.xinshu.app.presenter.BookDesignPresenter;
import com.dratevo.xinshu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookProductFragment_MembersInjector implements MembersInjector<BookProductFragment> {
  private final Provider<BookDesignPresenter> mPresenterProvider;

  public BookProductFragment_MembersInjector(Provider<BookDesignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookProductFragment> create(
      Provider<BookDesignPresenter> mPresenterProvider) {
    return new BookProductFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookProductFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
