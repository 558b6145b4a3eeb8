/*
 * Receives a permission request's outcome; onDenied gets the denied permission names.
 */
package com.drasator.ui.util;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
