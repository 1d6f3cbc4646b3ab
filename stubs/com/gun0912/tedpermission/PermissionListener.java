/*
 * Replacement for TedPermission (io.github.ParkSangGyu:tedpermission-normal, not served here):
 * only the members the app calls. It reports the app's real permission state to the listener.
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
