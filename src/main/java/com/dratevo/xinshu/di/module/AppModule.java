/*
 * Supplies app-wide singletons: the application object passed in, and a DataManager built on the
 * HTTP helper. It also maps HttpHelper to RetrofitHelper and PreferencesHelper to
 * ImplPreferencesHelper.
 */
package com.dratevo.xinshu.di.module;

import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.other.HttpHelper;
import com.dratevo.xinshu.model.http.other.RetrofitHelper;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.model.prefs.PreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    private final XinshuApplication application;

    public AppModule(XinshuApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    XinshuApplication provideApplicatonContext() {
        return application;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper) {
        return new DataManager(httpHelper);
    }

    /**
     * Returns the injected RetrofitHelper unchanged, so any request for HttpHelper resolves to
     * that implementation.
     */
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providepreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }


}
