/*
 * Builds MoneyPresenter instances for Dagger. get() and provideInstance call the Provider's get()
 * on every use, so each presenter receives whatever DataManager the Provider returns at that
 * moment. create wraps a Provider in a new factory, and newMoneyPresenter takes a DataManager
 * directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyPresenter_Factory implements Factory<MoneyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MoneyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MoneyPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MoneyPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MoneyPresenter(dataManagerProvider.get());
  }

  public static MoneyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MoneyPresenter_Factory(dataManagerProvider);
  }

  public static MoneyPresenter newMoneyPresenter(DataManager dataManager) {
    return new MoneyPresenter(dataManager);
  }
}
