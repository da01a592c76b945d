/*
 * Shows a toast through the application instance, so callers need no activity; show stays long and
 * shortShow stays short.
 */
package com.dratevo.xinshu.util;

import android.widget.Toast;

import com.dratevo.xinshu.app.XinshuApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(XinshuApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void shortShow(String msg) {
        Toast.makeText(XinshuApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
