/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package com.drasator.ui.util;

import android.widget.Toast;

import com.drasator.ui.api.Application;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
