/*
 * Runs the photo gallery's grid and detail screens under Robolectric and checks what they hand to
 * other screens and apps. These are the detail intent from a tap, the share and set-as intents,
 * the files and URIs behind them, and the caption state across recreation. Each test builds its
 * own activity, drives it through menu items or direct callbacks, and reads the started intents
 * back from the activity's shadow. Background work such as thumbnail decoding and caption fades is
 * waited on with idleUntil.
 */
package com.Telsalor.laser;

import static com.Telsalor.laser.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder holding the gallery's photos, used to build provider URIs and to open the same
     * files directly for comparison.
     */
    private static final String PHOTOS = "Photogallery_1633677731_394bdfb21e/gallery_0/";

    /**
     * setup() runs the activity through create, start and resume, so its views exist when the test
     * begins.
     */
    private static Photogallery_1633677731_394bdfb21e startGrid() {
        return Robolectric.buildActivity(Photogallery_1633677731_394bdfb21e.class).setup().get();
    }

    @Test
    public void theGridShowsACellPerPhotoAndATapOpensTheDetailScreenAtThatIndex() throws Exception {
        Photogallery_1633677731_394bdfb21e grid = startGrid();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // Four photos, and all four cells are laid out, which getChildAt(3) relies on.
        assertEquals(4, recycler.getAdapter().getItemCount());
        ImageView thumbnail = recycler.getChildAt(3).findViewById(R.id.thumbnail);
        // The thumbnail is decoded on a background thread and set by a posted main-thread task, so
        // the check is polled instead of made once.
        assertTrue(idleUntil(() -> thumbnail.getDrawable() != null));

        // Child 2 is the third cell, and its position must reach the detail screen as the
        // index_position extra.
        recycler.getChildAt(2).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1633677731_394bdfb21e_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("index_position", -1));
    }

    @Test
    public void theGridsShareSendsTheAssetProvidersUri() {
        Photogallery_1633677731_394bdfb21e grid = startGrid();
        // The context item is built by hand with group 3 and item 1 and passed straight to
        // onContextItemSelected. The send intent arrives wrapped in a chooser, and its stream must
        // be the FileAssetProvider URI of laser_green.jpg.
        grid.onContextItemSelected(new RoboMenu(grid).add(3, 1, 0, R.string.photo_context_menu_share));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.Telsalor.laser.provider.FileAssetProvider/" + PHOTOS + "laser_green.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenCopiesThePhotoAndOffersSetAs() {
        Photogallery_1633677731_394bdfb21e grid = startGrid();
        grid.onContextItemSelected(new RoboMenu(grid).add(1, 0, 0, R.string.photo_context_menu_wallpaper));
        // Without the permission, the activity first asks for storage; the request is recorded and
        // a permission request intent is started.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(grid).getNextStartedActivity().getAction());

        // Granting the permission and registering a provider for the media authority come before
        // the result with request code 2 is delivered, so the copy step can run.
        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(WallpaperPagerTest.MediaStoreStandIn.class, "media");
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The photo must now exist as a non-empty wallpaper.jpg under the public Pictures folder.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Laser and Neon Wallpapers/wallpaper.jpg");
        assertTrue(copy.length() > 0);
        // The chooser carries the set_as_chooser_title text and an ATTACH_DATA intent with a data
        // URI.
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(grid.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertNotNull(setAs.getData());
    }

    @Test
    public void theDetailScreenOpensAtItsIndexAndKeepsCaptionsOffAcrossRecreation() throws Exception {
        Intent intent = new Intent().putExtra("index_position", 2);
        ActivityController<Photogallery_1633677731_394bdfb21e_Content> controller =
                Robolectric.buildActivity(Photogallery_1633677731_394bdfb21e_Content.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, currentCaption(controller.get()).getVisibility());

        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
        // Hiding fades the caption out and sets GONE only when the fade ends, so the check is
        // polled.
        assertTrue(idleUntil(() -> currentCaption(controller.get()).getVisibility() == View.GONE));

        // recreate() rebuilds the activity and its pages from saved state. The caption stays GONE
        // because the hidden state was written into the page's arguments.
        controller.recreate();
        assertEquals(View.GONE, currentCaption(controller.get()).getVisibility());
    }

    /**
     * The pager keeps neighbouring pages alive too. The current page is therefore the fragment
     * whose view sits in the pager and whose asset path ends with the file name at the pager's
     * current index.
     */
    private static View currentCaption(Photogallery_1633677731_394bdfb21e_Content detail) {
        ViewPager pager = detail.findViewById(R.id.pager);
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() == pager
                    && ((PhotoViewerFragment) page).requireArguments().getString("path").endsWith(
                    detail.getResources().getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_files)[pager.getCurrentItem()])) {
                return page.getView().findViewById(R.id.captionLayout);
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void theDetailScreensShareSendsACopyThroughTheAppsFileProvider() throws Exception {
        TestServer.forgetFileProviderRoots();
        Photogallery_1633677731_394bdfb21e_Content detail = Robolectric.buildActivity(
                Photogallery_1633677731_394bdfb21e_Content.class, new Intent().putExtra("index_position", 1)).setup().get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Telsalor.laser.provider", stream.getAuthority());
        // Equal lengths show that the shared URI serves a full copy of the asset.
        try (AssetFileDescriptor shared = detail.getContentResolver().openAssetFileDescriptor(stream, "r");
             AssetFileDescriptor asset = detail.getAssets().openFd(PHOTOS + "laser_green.jpg")) {
            assertEquals(asset.getLength(), shared.getLength());
        }

        // Replacing the files directory with a plain file makes any copy into it fail.
        File files = detail.getFilesDir();
        for (File copy : files.listFiles()) {
            assertTrue(copy.delete());
        }
        assertTrue(files.delete() && files.createNewFile());
        // The menu item is still handled, but with no copy nothing is started.
        assertTrue("no copy can be written: nothing to share", shadowOf(detail).clickMenuItem(R.id.share));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theAssetProviderServesAssetsAndRefusesMissingOnes() throws Exception {
        // The activity is only built, not set up, since the test needs just a ContentResolver.
        ContentResolver resolver = Robolectric.buildActivity(Photogallery_1633677731_394bdfb21e.class).get().getContentResolver();
        Uri photo = Uri.parse("content://com.Telsalor.laser.provider.FileAssetProvider/" + PHOTOS + "neon_blue.jpg");
        // A query returns one row with the file name, a positive size and the image/jpeg MIME
        // type.
        try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("neon_blue.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertTrue(cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)) > 0);
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(photo, "r")) {
            assertTrue(fd.getLength() > 0);
        }
        // An asset that does not exist must fail with FileNotFoundException carrying this exact
        // message.
        Uri missing = Uri.parse("content://com.Telsalor.laser.provider.FileAssetProvider/none.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }
}
