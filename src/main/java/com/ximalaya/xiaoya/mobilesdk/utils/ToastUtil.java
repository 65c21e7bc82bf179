/*
 * Shows messages through one lazily created long-duration Toast tied to the SDK context; each call
 * replaces its text and shows it again, so messages reuse that Toast.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import android.widget.Toast;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;

public class ToastUtil {
    public static Toast toast;

    public static synchronized Toast getInstance() {
        if (toast == null) {
            toast = Toast.makeText(XYMobileSdk.getContext(), "", Toast.LENGTH_LONG);
        }
        return toast;
    }

    public static void showToast(int resId) {
        getInstance().setText(resId);
        getInstance().show();
    }

    public static void showToast(String msg) {
        getInstance().setText(msg);
        getInstance().show();
    }
}
