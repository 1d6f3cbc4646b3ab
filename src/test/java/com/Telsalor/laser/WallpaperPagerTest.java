/*
 * Tests WallpaerPagerActivity against a local TestServer. The activity is opened with a
 * three-entry list at pos 1, where entries 0 and 1 serve a JPEG and entry 2 gets a 404. Each test
 * taps a button on a page view found through page, then checks toasts, saved files, started
 * chooser intents or dialogs. Loading and saving finish off the main thread, so idleUntil polls
 * while advancing the looper. The permission test fakes API 30 and answers through the permission
 * library's request activity, and MediaStoreStandIn receives the image when a wallpaper is set.
 */
package com.Telsalor.laser;

import static com.Telsalor.laser.TestServer.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gun0912.tedpermission.normal.PermissionRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagerTest {
    /**
     * A new server on a new port is started before each test and closed after it.
     */
    private TestServer server;
    private WallpaerPagerActivity activity;

    @Before
    public void startPager() throws Exception {
        server = new TestServer();
        ArrayList<String> list = new ArrayList<>(Arrays.asList(
                server.url("wallpaper.jpg"), server.url("wallpaper.jpg"), server.url("missing.jpg")));
        // list and pos are the extras the grid sends when one of its cells is tapped.
        Intent intent = new Intent().putExtra("list", list).putExtra("pos", 1);
        activity = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** The page view that the pager holds for a position (ViewPager keeps them in mItems). */
    private View page(int position) {
        // Reads ViewPager's private mItems, whose entries hold position and object fields; only
        // pages the pager has created are listed, and any other position throws AssertionError.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Object item : (ArrayList<?>) ReflectionHelpers.getField(pager, "mItems")) {
            if ((int) ReflectionHelpers.getField(item, "position") == position) {
                return ReflectionHelpers.getField(item, "object");
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void opensAtPosWithBannerMoreAppsAndBackArrow() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.spaceAdFullWallpaper).getLayoutParams().height > 0);
        activity.findViewById(R.id.textButton2).performClick();
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
        // Repeating the tap with only a browser resolving the link starts an intent that names no
        // package.
        assertNull(SplashAndGridTest.openMoreAppsWithoutPlayStore(activity, R.id.textButton2).getPackage());
        activity.findViewById(R.id.linerImageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesAJpegUnderDownloadAndToasts() throws Exception {
        page(1).findViewById(R.id.download).performClick();
        // The toast appears only after the image has been fetched and written, which is why the
        // test polls.
        assertTrue(idleUntil(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast())));
        // listFiles returns null if Download was never created, and then the length check fails.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void shareSendsTheSavedFileThroughTheAppsProvider() throws Exception {
        // Runs before the tap so that FileProvider builds its roots from this test's folders.
        TestServer.forgetFileProviderRoots();
        page(1).findViewById(R.id.share).performClick();
        // peekNextStartedActivity leaves the intent queued for the read below.
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the SEND intent; its stream URI comes from the app's provider, and
        // opening it proves the shared file exists.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Telsalor.laser.provider", stream.getAuthority());
        assertNotNull(activity.getContentResolver().openInputStream(stream));
    }

    @Test
    public void setWallpaperStoresTheImageAndOffersSetAs() throws Exception {
        // MediaStoreStandIn serves the media authority, so the insert and openFile calls made
        // while setting the wallpaper land in it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        page(1).findViewById(R.id.set_wallpaper).performClick();
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("media", attach.getData().getAuthority());
        // stored is set by openFile, and a non-empty file shows that the image was written there.
        assertTrue(MediaStoreStandIn.stored.length() > 0);
    }

    @Test
    public void aFailedLoadShowsTheFailureTextAndHidesTheImageAndButtons() throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        View failed = page(2);
        TextView text = failed.findViewById(R.id.textLoading);
        assertTrue(idleUntil(() -> text.getText().toString().startsWith("The image failed to load.")));
        for (int id : new int[]{R.id.simpleImage, R.id.download, R.id.share, R.id.set_wallpaper}) {
            assertEquals(View.INVISIBLE, failed.findViewById(id).getVisibility());
        }
        // Page 1 still shows its button, so the hiding applies to one page only.
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void upToApi30DownloadAsksForTheStoragePermission() throws Exception {
        // SDK_INT is saved and set to 30 so that Download asks for the storage permission; finally
        // restores it for later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            Activity ask = answerDownloadsPermissionRequest(PackageManager.PERMISSION_DENIED);
            AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(denied).getMessage().toString().startsWith("Permissions Required\n\nIf you deny"));
            // No toast appears yet, because the denial message comes only after the dialog's
            // positive button is pressed.
            assertNull(ShadowToast.getTextOfLatestToast());
            denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Permission denied. Unable to download the image.", ShadowToast.getTextOfLatestToast());
            // The request activity finishes once the denial has been handled.
            assertTrue(ask.isFinishing());

            // Once the request is answered with a grant, the same tap goes on to save the image.
            answerDownloadsPermissionRequest(PackageManager.PERMISSION_GRANTED);
            assertTrue(idleUntil(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Taps Download without the permission, checks that it is asked for, and gives the answer. */
    private Activity answerDownloadsPermissionRequest(int answer) {
        page(1).findViewById(R.id.download).performClick();
        // The permission library asks through its own PermissionRequestActivity; building it from
        // the queued intent lets the test answer as the system would.
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        Activity ask = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Granting also updates the app's permission state, since the listener is told the real
        // state and not only the result passed below.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Delivers the answer as the system would after its permission dialog.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        return ask;
    }

    /** Stands in for Android's MediaStore, which the host only fakes: keeps one inserted image in a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Set by the last openFile call; static so that the test can read it without the provider
         * instance.
         */
        static File stored;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns the given URI with id 1 appended, so all inserts share one row.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any URI opens the same cache file media-1.jpg in the mode the caller asks for.
            stored = new File(getContext().getCacheDir(), "media-1.jpg");
            return ParcelFileDescriptor.open(stored, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one updated row for any call.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
