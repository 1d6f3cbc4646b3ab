/*
 * Checks InfoPage, which Robolectric builds and resumes in each test. The page must load the
 * privacy page into its privacy WebView with JavaScript on and have an action bar whose up
 * navigation finishes it. Its policy menu item must be answered with a toast.
 */
package com.Telsalor.laser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

    @Test
    public void showsThePrivacyPageAndUpClosesIt() {
        InfoPage page = Robolectric.buildActivity(InfoPage.class).setup().get();
        WebView privacy = page.findViewById(R.id.privacy);
        assertEquals("https://www.privacy-pages.example/privacy/", shadowOf(privacy).getLastLoadedUrl());
        assertTrue(privacy.getSettings().getJavaScriptEnabled());
        assertNotNull(page.getSupportActionBar());
        assertTrue(page.onSupportNavigateUp());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePolicyButtonOpensTheConsentFormAndToastsItsError() {
        InfoPage page = Robolectric.buildActivity(InfoPage.class).setup().get();
        // UserMessagingPlatform here hands a FormError to the dismissal listener at once, so no
        // form appears and the test expects a toast carrying that error instead.
        assertTrue(shadowOf(page).clickMenuItem(R.id.ChangePolicyButton));
        String message = ShadowToast.getTextOfLatestToast();
        assertNotNull(message);
        assertTrue(message.contains("consent"));
    }
}
