// Plain stand-in for the JPush push service, written for this project because no registry serves its SDK: nothing is pushed.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
