/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform,
 * not served here): a consent service, not rebuilt. Only the members the app calls.
 */
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** No consent server can be reached, so the form is never shown and an error is reported. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(
                "The privacy options form is unavailable: no consent server is reachable."));
    }
}
