/*
 * Dagger factory for OrderPresenter: get and provideInstance pull a DataManager from the provider
 * on every call, so each call yields a new presenter, while newOrderPresenter takes a DataManager
 * directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static OrderPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter(dataManagerProvider.get());
  }

  /**
   * create only stores the provider; no presenter is built until get is called.
   */
  public static OrderPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter_Factory(dataManagerProvider);
  }

  public static OrderPresenter newOrderPresenter(DataManager dataManager) {
    return new OrderPresenter(dataManager);
  }
}
