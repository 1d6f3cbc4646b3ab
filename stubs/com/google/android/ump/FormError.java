/*
 * Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform,
 * not served here): a consent service, not rebuilt. Only the members the app calls.
 */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
