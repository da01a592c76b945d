/*
 * Holds process-wide state: a static handle to the application, a dependency component built on
 * first request, and the set of activities registered as open. onCreate publishes the instance,
 * resets the component and starts the push and customer-service libraries. getAppComponent hands
 * the static instance to AppModule, so it is meant to run only after onCreate. exitApp finishes
 * every registered activity and, when asked, clears the stored authorization first.
 */
package com.dratevo.xinshu.app;

import android.app.Activity;
import android.app.Application;

import com.dratevo.xinshu.di.component.AppComponent;
import com.dratevo.xinshu.di.component.DaggerAppComponent;
import com.dratevo.xinshu.di.module.AppModule;
import com.dratevo.xinshu.di.module.HttpModule;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

public class XinshuApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns whatever is set at the time of the call.
     */
    private static XinshuApplication instance;

    /**
     * Reset to null in onCreate and built again by the next getAppComponent call.
     */
    private static AppComponent appComponent;

    /**
     * Created on the first addActivity call; being a set, adding the same activity twice keeps a
     * single entry.
     */
    private Set<Activity> allActivities;

    public static synchronized XinshuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Constants and the preference, toast and network helpers read it.
        instance = this;
        appComponent = null;
        JPushInterface.init(this);
        Unicorn.init(this, "YOUR_QIYU_APP_KEY");
    }

    public static AppComponent getAppComponent() {
        // Builds once and then returns the same component on every later call.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    public void addActivity(Activity act) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        // Nothing to remove when no activity was ever added.
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }

    /**
     * Finishes every open screen; the sign-in screen its callers have just started is not open
     * yet and stays. With true the login is dropped as well.
     */
    public void exitApp(boolean logout) {
        if (logout) {
            new ImplPreferencesHelper().setAuthorization("");
        }
        if (allActivities != null) {
            // Walks a copy, so removeActivity calls made while screens finish cannot change the
            // set being iterated.
            for (Activity act : new HashSet<>(allActivities)) {
                act.finish();
            }
        }
    }
}
