/*
 * Subclasses JPush's JCommonService to give the app its own concrete service class. Every override
 * here simply returns or calls the superclass version, so the service behaves exactly like its
 * parent.
 */
package com.dratevo.xinshu.app.jipush;

import android.content.Context;
import android.content.res.Resources;

import cn.jpush.android.service.JCommonService;

import java.util.concurrent.Executor;

public class JPushService extends JCommonService {

    /**
     * The base context is passed straight to super without wrapping, so resources and theme come
     * from the unmodified context.
     */
    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }


    @Override
    public Resources getResources() {

        return super.getResources();
    }

    @Override
    public Executor getMainExecutor() {

        return super.getMainExecutor();
    }

    @Override
    public Resources.Theme getTheme() {

        return super.getTheme();
    }

    @Override
    public String getPackageResourcePath() {

        return super.getPackageResourcePath();
    }
}
