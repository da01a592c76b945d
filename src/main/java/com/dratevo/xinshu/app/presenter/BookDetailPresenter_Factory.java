/*
 * Dagger Factory that builds a BookDetailPresenter from a DataManager Provider; each get reads the
 * provider again and returns a new presenter.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDetailPresenter_Factory implements Factory<BookDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BookDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BookDetailPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Reads the provider at call time. newBookDetailPresenter below takes a DataManager directly for
   * callers that already hold one.
   */
  public static BookDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new BookDetailPresenter(dataManagerProvider.get());
  }

  public static BookDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BookDetailPresenter_Factory(dataManagerProvider);
  }

  public static BookDetailPresenter newBookDetailPresenter(DataManager dataManager) {
    return new BookDetailPresenter(dataManager);
  }
}
