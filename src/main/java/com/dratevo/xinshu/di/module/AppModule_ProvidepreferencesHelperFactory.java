/*
 * Adapts AppModule.providepreferencesHelper to the Factory interface. Each get resolves an
 * ImplPreferencesHelper through the stored provider, hands it to the module, and returns the
 * result as a PreferencesHelper. The module and the provider are fixed at construction, and create
 * is the static way to make a new factory.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.model.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidepreferencesHelperFactory
        implements Factory<PreferencesHelper> {
    private final AppModule module;

    /**
     * Asked once per get call; this class keeps no instance between calls.
     */
    private final Provider<ImplPreferencesHelper> implPreferencesHelperProvider;

    public AppModule_ProvidepreferencesHelperFactory(AppModule module,
                                                     Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        this.module = module;
        this.implPreferencesHelperProvider = implPreferencesHelperProvider;
    }

    @Override
    public PreferencesHelper get() {
        return provideInstance(module, implPreferencesHelperProvider);
    }

    /**
     * Static form that needs no factory object; get delegates here with the stored fields.
     */
    public static PreferencesHelper provideInstance(AppModule module,
                                                    Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        return proxyProvidepreferencesHelper(module, implPreferencesHelperProvider.get());
    }

    public static AppModule_ProvidepreferencesHelperFactory create(AppModule module,
                                                                   Provider<ImplPreferencesHelper> implPreferencesHelperProvider) {
        return new AppModule_ProvidepreferencesHelperFactory(module, implPreferencesHelperProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null, so callers
     * never receive a null PreferencesHelper.
     */
    public static PreferencesHelper proxyProvidepreferencesHelper(AppModule instance,
                                                                  ImplPreferencesHelper implPreferencesHelper) {
        return Preconditions.checkNotNull(instance.providepreferencesHelper(implPreferencesHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
