/*
 * Supplies MoodPresenter instances to Dagger, each built from the DataManager the stored Provider
 * returns at that moment. get() delegates to provideInstance, create wraps a Provider in a new
 * factory, and newMoodPresenter builds a presenter from a DataManager given directly.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoodPresenter_Factory implements Factory<MoodPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MoodPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MoodPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static MoodPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MoodPresenter(dataManagerProvider.get());
  }

  public static MoodPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MoodPresenter_Factory(dataManagerProvider);
  }

  public static MoodPresenter newMoodPresenter(DataManager dataManager) {
    return new MoodPresenter(dataManager);
  }
}
