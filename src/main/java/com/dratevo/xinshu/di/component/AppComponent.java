/*
 * Application-wide Dagger component built from AppModule and HttpModule. Its four provision
 * methods are the only bindings that dependent components such as ActivityComponent can reach.
 * Singleton bindings are shared across the app.
 */
package com.dratevo.xinshu.di.component;

import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.di.module.AppModule;
import com.dratevo.xinshu.di.module.HttpModule;
import com.dratevo.xinshu.model.http.other.DataManager;
import com.dratevo.xinshu.model.http.other.RetrofitHelper;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AppModule.class, HttpModule.class })
public interface AppComponent {

    DataManager getDataManager();

    RetrofitHelper getRetrofitHelper();

    ImplPreferencesHelper preferencesHelper();

    XinshuApplication getContext();

}
