/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform,
 * not served here): a consent service, not rebuilt. Only the members the app calls.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
