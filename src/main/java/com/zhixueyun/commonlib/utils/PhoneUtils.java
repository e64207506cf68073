/*
 * Checks the camera or storage permission for an activity and, when it is missing, starts the
 * system request. The permission's index in PERMISSIONS doubles as the request code, so the two
 * requests can be told apart in the permission result.
 */
package com.zhixueyun.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PhoneUtils {

    /**
     * The order is fixed: index 0 and 1 are what the check methods pass and what the request codes
     * become.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, 0);
    }

    public static boolean checkSDPermission(Activity activity) {
        return checkPermission(activity, 1);
    }

    /** index 0: camera, 1: storage. Asks for it when not granted. */
    public static boolean checkPermission(Activity activity, int index) {
        if (activity.checkSelfPermission(PERMISSIONS[index]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false right away; whether the user grants it arrives later in the activity's
        // permission result, not here.
        activity.requestPermissions(new String[]{PERMISSIONS[index]}, index);
        return false;
    }
}
