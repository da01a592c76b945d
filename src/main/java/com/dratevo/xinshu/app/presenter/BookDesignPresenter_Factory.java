/*
 * Builds BookDesignPresenter instances for the dependency graph. get and provideInstance take a
 * fresh DataManager from the provider on each call and construct a new presenter.
 * newBookDesignPresenter builds one from a DataManager passed in directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDesignPresenter_Factory implements Factory<BookDesignPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BookDesignPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BookDesignPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static BookDesignPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new BookDesignPresenter(dataManagerProvider.get());
  }

  /**
   * Only wraps the provider; no presenter or DataManager is created until get is called.
   */
  public static BookDesignPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BookDesignPresenter_Factory(dataManagerProvider);
  }

  public static BookDesignPresenter newBookDesignPresenter(DataManager dataManager) {
    return new BookDesignPresenter(dataManager);
  }
}
