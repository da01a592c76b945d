/*
 * Dagger factory for NewBookPresenter: get and provideInstance pull a DataManager from the
 * provider on every call, so each call yields a new presenter, while newNewBookPresenter takes a
 * DataManager directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewBookPresenter_Factory implements Factory<NewBookPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewBookPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewBookPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static NewBookPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new NewBookPresenter(dataManagerProvider.get());
  }

  /**
   * create only stores the provider; no presenter is built until get is called.
   */
  public static NewBookPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewBookPresenter_Factory(dataManagerProvider);
  }

  public static NewBookPresenter newNewBookPresenter(DataManager dataManager) {
    return new NewBookPresenter(dataManager);
  }
}
