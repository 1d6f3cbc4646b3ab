/*
 * Replacement for TedPermission (io.github.ParkSangGyu:tedpermission-normal, not served here):
 * the screen that asks for the missing permissions. It has no layout, requests the permissions
 * that TedPermission.Builder.check() hands it, and closes on the answer; a refusal shows the
 * denied message in a plain dialog first.
 */
package com.gun0912.tedpermission.normal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestActivity extends Activity {
    private static final int REQUEST_CODE = 10;

    /** The check that started this screen; one request runs at a time. */
    static TedPermission.Builder pending;
    static String[] missing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(missing, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TedPermission.Builder check = pending;
        pending = null;
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            finish();
            check.listener.onPermissionGranted();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(check.deniedMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    finish();
                    check.listener.onPermissionDenied(refused);
                })
                .show();
    }
}
