/*
 * Builds SignPresenter objects for Dagger from a DataManager provider. create wraps a provider,
 * get delegates to provideInstance, and newSignPresenter builds directly from a given DataManager.
 */
package com.dratevo.xinshu.app.presenter;

import com.dratevo.xinshu.model.http.other.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 创建一个SignPresenter类的工厂
 */
public final class SignPresenter_Factory implements Factory<SignPresenter> {
    //声明一个 DataManager类型的provider对象
    private final Provider<DataManager> dataManagerProvider;

    public SignPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        //给声明的dataManagerProvider对象赋值
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SignPresenter get() {
        // Each call creates a new SignPresenter; nothing is cached at this level.
        return provideInstance(dataManagerProvider);
    }

    public static SignPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // The provider is read again on every call, so each presenter gets whatever DataManager
        // the provider supplies at that moment.
        return new SignPresenter(dataManagerProvider.get());
    }

    public static SignPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new SignPresenter_Factory(dataManagerProvider);
    }

    public static SignPresenter newSignPresenter(DataManager dataManager) {
        // Skips the provider for callers that already hold a DataManager.
        return new SignPresenter(dataManager);
    }
}
