/*
 * Asks the user for write access to external storage, but only where runtime permissions apply and
 * the permission is not yet granted.
 */
package com.drateno.android.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class YPermissonUtils {

    /**
     * The answer comes back in onRequestPermissionsResult with this request code; match on it
     * there.
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1001;

    public static void requestWriteExternalStorage(Activity activity) {
        // Below Android 6.0 (API 23) the permission is granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        }
    }
}
