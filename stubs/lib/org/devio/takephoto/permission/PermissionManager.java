// Small working replacement of the TakePhoto 4.1.0 API, written for this project because no registry serves it.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

/** Only the gallery pick needs a permission (storage); the other TakePhoto calls need none. */
public class PermissionManager {
    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED }

    /** Request code of the storage permission request. */
    public static final int REQUEST_CODE = 2000;

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickMultiple".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        contextWrap.requestPermissions(new String[]{STORAGE}, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** Answers NOT_NEED for requests this class did not make. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults == null || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.ONLY_STORAGE_DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** Replays the held call when granted; reports a failure when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            if (invokeParam == null) {
                return;
            }
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(null, String.valueOf(e.getMessage()));
            }
        } else if (type == TPermissionType.DENIED || type == TPermissionType.ONLY_STORAGE_DENIED
                || type == TPermissionType.ONLY_CAMERA_DENIED) {
            listener.takeFail(null, "permission denied: " + STORAGE);
        }
    }
}
