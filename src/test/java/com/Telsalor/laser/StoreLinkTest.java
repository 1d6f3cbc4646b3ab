/*
 * Checks the store link classes Googleplay_1633677732_<suffix>. Each is loaded by name, its
 * runIntent(Context) is called with the application, and the data of the intent it started is
 * compared. The activities the package manager resolves decide the outcome: a browser always
 * handles http and https. A store component handles market or amzn links only while a test
 * registers it. The installer package name that a test sets selects which links are expected.
 */
package com.Telsalor.laser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
    /**
     * Each suffix also names a string resource Googleplay_1633677732_<suffix>_sublink holding that
     * command's link path.
     */
    private static final String[] COMMANDS = {"0c853a5d67", "5482dfe38a", "5e7b367375", "7be292f410",
            "80df0415b0", "8cefccc586", "97e34e8859", "a7938ccba8", "aa01f794c1"};
    private Application app;

    @Before
    public void checkActivities() {
        app = RuntimeEnvironment.getApplication();
        // With activity checking on, an intent that no registered activity resolves fails to
        // start, so removing the store component forces the fallback.
        shadowOf(app).checkActivities(true);
        handles(new ComponentName("com.example.browser", "com.example.browser.Open"), "http", "https");
    }

    private void storeAppHandles(String scheme) {
        handles(new ComponentName("com.example.store", "com.example.store.Open"), scheme);
    }

    private void handles(ComponentName store, String... schemes) {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // DEFAULT is needed because implicit startActivity matches only filters that carry this
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /**
     * Creates a fresh instance for each call and returns the started intent's data, or null when
     * nothing was started.
     */
    private String run(String command) throws Exception {
        Class.forName("com.Telsalor.laser.Googleplay_1633677732_" + command)
                .getMethod("runIntent", Context.class).invoke(
                        Class.forName("com.Telsalor.laser.Googleplay_1633677732_" + command).newInstance(), app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    @Test
    public void fromPlayEachCommandOpensItsMarketLinkOrTheWebPage() throws Exception {
        storeAppHandles("market");
        for (String command : COMMANDS) {
            String subLink = app.getString(app.getResources().getIdentifier(
                    "Googleplay_1633677732_" + command + "_sublink", "string", app.getPackageName()));
            assertEquals("market://" + subLink, run(command));
        }
        // From here only the browser resolves, so three commands are checked for their web page
        // fallback.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.store", "com.example.store.Open"));
        assertEquals("http://play.google.com/store/apps/details?id=com.Telsalor.laser", run("0c853a5d67"));
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleDeveloper", run("5482dfe38a"));
        assertEquals("https://play.google.com/store/apps/dev?id=ExampleDeveloper", run("5e7b367375"));
    }

    @Test
    public void fromAmazonAppsOpenInTheAppstoreAndOtherLinksToast() throws Exception {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        storeAppHandles("amzn");
        assertEquals("amzn://apps/android?p=com.Telsalor.laser", run("0c853a5d67"));
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.store", "com.example.store.Open"));
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.Telsalor.laser", run("97e34e8859"));

        // With this installer and no store component, this command starts nothing and shows the
        // unable_to_open_market_link toast.
        assertEquals(null, run("5482dfe38a"));
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromAnotherStoreTheMarketLinkOpens() throws Exception {
        // An installer package that the other tests do not use still gets the market link.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "org.example.appstore");
        storeAppHandles("market");
        assertEquals("market://dev?id=ExampleDeveloper", run("aa01f794c1"));
    }
}
