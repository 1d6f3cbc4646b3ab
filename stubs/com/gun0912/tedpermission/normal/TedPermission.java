/*
 * Replacement for TedPermission (io.github.ParkSangGyu:tedpermission-normal, not served here):
 * only the members the app calls. It tells the listener at once when every permission is granted,
 * and otherwise asks the user for the missing ones through PermissionRequestActivity.
 */
package com.gun0912.tedpermission.normal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public final class TedPermission {
    private TedPermission() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        PermissionListener listener;
        CharSequence deniedMessage;
        private String[] permissions = new String[0];

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /** The text of the dialog shown when the user refuses a permission. */
        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Tells the listener that every permission is granted, or asks for the missing ones. */
        public void check() {
            Context context = applicationContext();
            if (notGranted(context).isEmpty()) {
                listener.onPermissionGranted();
            } else {
                PermissionRequestActivity.pending = this;
                context.startActivity(new Intent(context, PermissionRequestActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        /** The permissions that the app does not hold now. */
        List<String> notGranted(Context context) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied;
        }

        private static Context applicationContext() {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application is running", e);
            }
        }
    }
}
