/*
 * Shows a swipeable pager of photos bundled as app assets and lets the user toggle captions, share
 * the current photo or set it as wallpaper. PhotoPagerAdapter builds one fragment per page from
 * parallel resource string arrays and keeps weak references to the fragments, so a caption toggle
 * can also reach pages that are not on screen. The caption state is passed to each new fragment
 * and survives recreation under the bundle key "CaptionState". Setting a wallpaper goes through
 * ensureStoragePermission, then setPhotoAsWallpaper, which either streams the asset into
 * WallpaperManager or calls launchSetAsIntent. launchSetAsIntent saves a copy to Pictures,
 * registers it with MediaStore and offers it to other apps. Sharing copies the asset into the
 * app's files folder and exposes it through a file provider, and a receiver registered in onCreate
 * reports a completed wallpaper change.
 */
package com.Telsalor.laser;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1633677731_394bdfb21e_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so all instances of the activity share it; only isParentReachable uses it.
     */
    private static AndromoActivity.NavigationHelper parentChecker = new AndromoActivity.NavigationHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Set to 2 by ensureStoragePermission and used as the request code from the rationale dialog,
     * so the answer arrives in case 2 of onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    int pendingIndex = -1;
    /**
     * When true, onCreate opens the page named by the "index_position" extra instead of page 0.
     */
    private boolean useIntentIndex = true;
    /**
     * When MarketHelper reports wallpapers disabled, the wallpaper menu entries are left out and
     * the wallpaper methods return early.
     */
    private boolean wallpaperEnabled = !MarketHelper.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * One instance per activity, so the object registered in onCreate is the same one unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * True from the start of a WallpaperManager.setStream call until the next
     * ACTION_WALLPAPER_CHANGED broadcast, and reset on IOException; the receiver shows its toast
     * only while this is set.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Whether captions are shown right now. The captions menu item toggles it, it is saved and
     * restored under "CaptionState", and getItem hands it to every new page fragment.
     */
    private boolean captionState = captionsEnabled;
    private AdController adController = null;

    /**
     * Builds one PhotoViewerFragment per entry of the photo files array and remembers, by
     * position, the fragments it has handed out so the activity can reach them later.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The references are weak so that fragments the FragmentManager lets go of can be
         * collected; a reader must check get() for null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = Photogallery_1633677731_394bdfb21e_Content.this.getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_captions);
                if (!(photoFiles == null || photoTitles == null || photoCaptions == null)) {
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1633677731_394bdfb21e/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1633677731_394bdfb21e_Content.this.captionState, Photogallery_1633677731_394bdfb21e_Content.this.adController);
                }
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return Photogallery_1633677731_394bdfb21e_Content.this.getResources().getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate. It reports success only for a change
     * this activity started, which it detects through wallpaperSetPending.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1633677731_394bdfb21e_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Clearing the flag after the toast keeps later wallpaper changes made by other
                // apps silent.
                Photogallery_1633677731_394bdfb21e_Content.this.wallpaperSetPending = false;
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1633677731_394bdfb21e_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        return detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        ensureStoragePermission();
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (this.shareEnabled) {
                        Intent shareChooser = createShareChooser(currentItem);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1633677731_394bdfb21e_activity_title);
        if (bundle != null) {
            // After recreation the saved state wins; a missing key counts as captions shown.
            this.captionState = bundle.getBoolean("CaptionState", true);
        } else {
            this.captionState = this.captionsEnabled;
        }
        this.adController = AdController.getInstance(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.pager);
        // The 16dp gap between pages becomes 32 px on a screen with density 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            // Without extras or without the key, position stays -1 and the pager stays on page 0;
            // otherwise it jumps there without animation.
            int position = extras != null ? extras.getInt("index_position", -1) : -1;
            if (position != -1) {
                this.viewPager.setCurrentItem(position, false);
            }
        }
        // onDelayedAdLoad runs the same load into the same layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items for disabled features are removed from the inflated menu, so onOptionsItemSelected
        // only sees enabled actions.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // Share is added in code rather than inflated, and SHOW_AS_ACTION_ALWAYS keeps it in the
        // toolbar with its icon.
        if (this.shareEnabled) {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.captions:
                // The current page animates its caption change, while every other live page
                // switches without animation. Pages without a live fragment pick up the new state
                // when getItem creates them.
                this.captionState = !this.captionState;
                int currentItem = this.viewPager.getCurrentItem();
                refreshFragmentAt(currentItem, this.captionState, true);
                int i = 0;
                while (i < this.pagerAdapter.getCount()) {
                    WeakReference<Fragment> weakReference = this.pagerAdapter.fragmentRefs.get(i);
                    // A cleared or missing reference yields null, and such pages are skipped.
                    PhotoViewerFragment fragment = weakReference != null ? (PhotoViewerFragment) weakReference.get() : null;
                    if (i != currentItem && fragment != null) {
                        fragment.showCaption(this.captionState, false);
                    }
                    i++;
                }
                return true;
            case R.id.set_as_wallpaper:
                // The permission check comes first; the wallpaper is set from
                // ensureStoragePermission or from the permission result.
                ensureStoragePermission();
                return true;
            case R.id.share:
                // Null when the copy for sharing could not be made; then nothing is started.
                Intent shareChooser = createShareChooser(this.viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Page scroll state changes need no handling.
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Updates the captions of the pages that are visible while scrolling.
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, page position and the next page can both be partly visible; a next page
        // past the last one is dropped by refreshFragmentAt.
        refreshFragmentAt(position, this.captionState, false);
        refreshFragmentAt(position + 1, this.captionState, false);
    }

    // Called when a page becomes the selected one.
    @Override
    public final void onPageSelected(int position) {
        // Reapplies the current caption state without animation, so a page created before the last
        // toggle matches it.
        refreshFragmentAt(position, this.captionState, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Request code 2 matches ensureStoragePermission, and only one permission is
                // requested, so the first result decides. On denial nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setPhotoAsWallpaper(this.viewPager.getCurrentItem());
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Read before super restores the fragments, using the same key and default as onCreate.
        if (bundle != null) {
            this.captionState = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // This key is read back in onCreate and onRestoreInstanceState.
            bundle.putBoolean("CaptionState", this.captionState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        // The layout must contain R.id.pager and R.id.contentAdLayout, which onCreate looks up.
        setContentView(R.layout.photo_main);
    }

    /**
     * Positions outside 0 to count-1 are ignored, such as position+1 while scrolling the last
     * page. instantiateItem returns the live fragment or creates it, and records it in
     * fragmentRefs along the way.
     */
    private void refreshFragmentAt(int position, boolean show, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.viewPager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.showCaption(show, animate);
            }
        }
    }

    /**
     * Returns "" for a position outside the files array, and callers treat that as nothing to do.
     * Otherwise it uses the same folder prefix as getItem, so an entry "x.png" at position 0 gives
     * "Photogallery_1633677731_394bdfb21e/gallery_0/x.png".
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1633677731_394bdfb21e_photo_files);
        return (position < 0 || position >= photoFiles.length || photoFiles[position] == "") ? "" : "Photogallery_1633677731_394bdfb21e/gallery_0/" + photoFiles[position];
    }

    /**
     * Wraps the send intent in a chooser titled with share_using; returns null when sharing is off
     * or the intent could not be built.
     */
    private Intent createShareChooser(int position) {
        if (this.shareEnabled) {
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    // Copies the asset into the app's files folder and shares it through the file provider.
    private Intent createShareIntent(int position) {
        if (this.shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath != "") {
                // The extension keeps its dot and starts at the last ".", so "a.b.jpg" gives
                // ".jpg"; the asset path must contain a dot for substring to succeed.
                String extension = photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
                // Named by the current time in milliseconds plus the extension, so each share
                // writes a separate file into the files folder.
                File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
                // Both streams are closed when the copy ends, also when it fails.
                try (InputStream input = getAssets().open(photoAssetPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Copies in 1024-byte chunks; read returns -1 at end of stream, which the <= 0
                    // test also catches.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer, 0, 1024);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // The authority is the package name plus ".provider", for example
                    // com.Telsalor.laser.provider.
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // The receiving app gets read access to the shared URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Two routes: below GINGERBREAD, unless WallpaperHelper prefers "set as", the asset is
     * streamed directly into WallpaperManager; otherwise launchSetAsIntent offers the photo to
     * other apps.
     */
    private void setPhotoAsWallpaper(int position) {
        if (!this.wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersSetAs()) {
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath != "") {
                try (InputStream input = getResources().getAssets().open(photoAssetPath)) {
                    // The flag is set before setStream so the wallpaper-changed broadcast finds it
                    // set; the catch resets it.
                    this.wallpaperSetPending = true;
                    WallpaperManager.getInstance(this).setStream(input);
                    getActivityTitleForAnalytics();
                    EventTracker.trackEvent("Photo", "Set as wallpaper", photoAssetPath);
                    return;
                } catch (IOException iOException) {
                    this.wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }
        launchSetAsIntent(position);
    }

    // Saves the photo to the gallery and offers it to apps that can use it as a picture.
    private void launchSetAsIntent(int position) {
        if (this.wallpaperEnabled) {
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath != "") {
                // The file URI of the gallery copy is turned back into a File so
                // findOrInsertMediaUri can find or create its MediaStore row; without a content
                // URI nothing is started.
                Uri uri = saveToGallery(position, this.wallpaperEnabled);
                Uri mediaUri = findOrInsertMediaUri(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The chosen app gets read and write access to the URI, and the chooser
                    // starts in a new task.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    EventTracker.trackEvent("Photo", "Set picture as", photoAssetPath);
                    try {
                        startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasSetAsFallback()) {
                            WallpaperHelper.runSetAsFallback(this);
                            return;
                        }
                        try {
                            if (photoAssetPath != "") {
                                try (InputStream input = getResources().getAssets().open(photoAssetPath)) {
                                    this.wallpaperSetPending = true;
                                    WallpaperManager.getInstance(this).setStream(input);
                                    getActivityTitleForAnalytics();
                                    EventTracker.trackEvent("Photo", "Set as wallpaper", photoAssetPath);
                                    return;
                                } catch (IOException e2) {
                                    this.wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (NullPointerException e2) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Both wallpaper menu paths start here. If WRITE_EXTERNAL_STORAGE is already granted, the
     * current page is set at once. Otherwise the permission is requested with code 2, after a
     * rationale dialog when the system says one is due, and onRequestPermissionsResult continues
     * the flow.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Only the positive button triggers the request; any other button just
                        // dismisses the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1633677731_394bdfb21e_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1633677731_394bdfb21e_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        setPhotoAsWallpaper(this.viewPager.getCurrentItem());
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        // OK and Cancel share one listener, which tells them apart by its which argument.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    // Copies the photo into the public Pictures folder and returns the file URI of the copy.
    private Uri saveToGallery(int position, boolean isWallpaper) {
        String photoAssetPath = getPhotoAssetPath(position);
        File file = null;
        if (photoAssetPath != "") {
            // Parsing the asset path as a Uri only serves to take its last segment, the bare file
            // name.
            Uri assetUri = Uri.parse(photoAssetPath);
            if (assetUri != null) {
                String baseName = assetUri.getLastPathSegment();
                String extension = baseName.substring(baseName.lastIndexOf("."));
                // For a wallpaper, the file is named "wallpaper" and keeps the asset's extension, so
                // photo12.jpg becomes wallpaper.jpg, or wallpaper3.jpg when earlier copies exist.
                if (isWallpaper) {
                    if (baseName != null && !"".equals(baseName)) {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (baseName == null || "".equals(baseName)) {
                    baseName = "image";
                    extension = ".jpg";
                }
                File directory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // The copy goes into a "Laser and Neon Wallpapers" folder under the public
                    // Pictures directory; on older API levels that path is built by hand under the
                    // external storage root.
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Laser and Neon Wallpapers");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Laser and Neon Wallpapers");
                }
                if (!directory.exists()) {
                    // Creates the folder and any missing parents on first use.
                    directory.mkdirs();
                }
                String fileName = directory.getAbsolutePath();
                if (fileName != null) {
                    fileName = buildUniqueFileUri(fileName, baseName, extension);
                }
                Uri fileUri;
                if (fileName != null) {
                    fileUri = Uri.parse(fileName);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed; otherwise it throws
                        // IOException, no copy is made and the user is told.
                        copyAsset(getResources().getAssets().openFd(photoAssetPath), file);
                        // The media scanner broadcast lets the gallery index the new file.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        // The partly written copy is removed, and the user sees the failure toast.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Copies through 8 KB buffered streams until read returns -1. Both streams are closed in
     * finally, and an IOException from the copy or from closing is printed and rethrown to the
     * caller.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    // Appends a counter to the name until no file of that name exists in the folder.
    private static String buildUniqueFileUri(String path, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(path, fileName);
        int appendNumber = 0;
        while (file.exists()) {
            appendNumber++;
            fileName = baseName + appendNumber + extension;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    // Looks up the MediaStore entry for the file, inserting one when none exists yet.
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        // Matches the MediaStore row whose _data column equals the absolute file path.
        // try-with-resources closes the cursor on every return path.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
            } else if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                return null;
            }
        }
    }
}
