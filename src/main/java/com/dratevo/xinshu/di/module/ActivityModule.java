/*
 * Supplies the Activity passed in to the activity component, and the scope makes each component
 * hand out that one value.
 */
package com.dratevo.xinshu.di.module;

import android.app.Activity;

import com.dratevo.xinshu.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
