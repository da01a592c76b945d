/*
 * Dagger factory for OtherPresenter: get and provideInstance pull a DataManager from the provider
 * on every call, so each call yields a new presenter, while newOtherPresenter takes a DataManager
 * directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherPresenter_Factory implements Factory<OtherPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OtherPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OtherPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static OtherPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new OtherPresenter(dataManagerProvider.get());
  }

  /**
   * create only stores the provider; no presenter is built until get is called.
   */
  public static OtherPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OtherPresenter_Factory(dataManagerProvider);
  }

  public static OtherPresenter newOtherPresenter(DataManager dataManager) {
    return new OtherPresenter(dataManager);
  }
}
