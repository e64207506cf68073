/*
 * Shows a short toast from any thread by posting it to the activity's UI thread.
 */
package com.zhixueyun.commonlib.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

    public static void showInMainThread(String text, Activity activity) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
