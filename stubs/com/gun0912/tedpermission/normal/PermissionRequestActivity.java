/*
 * Replacement for TedPermission (io.github.ParkSangGyu:tedpermission-normal, not served here):
 * the screen that asks for the missing permissions. It has no layout, requests the permissions
 * that TedPermission.Builder.check() hands it, and closes on the answer; a refusal shows the
 * denied message in a plain dialog first.
 */
package com.gun0912.tedpermission.normal;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import java.util.List;

public class PermissionRequestActivity extends Activity {
    private static final int REQUEST_CODE = 10;

    /** The check that started this screen; one request runs at a time. */
    static TedPermission.Builder pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(pending.notGranted(this).toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer is read from the app's permissions: an interrupted request has empty results.
        TedPermission.Builder check = pending;
        pending = null;
        List<String> refused = check.notGranted(this);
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
