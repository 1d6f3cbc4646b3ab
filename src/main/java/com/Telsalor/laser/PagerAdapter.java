/*
 * A ViewPager adapter that shows one full-size image per URL. Each page loads its URL with Glide
 * and wires three buttons: save to Download, share, and set as wallpaper. On API 30 and below each
 * button first asks for WRITE_EXTERNAL_STORAGE through TedPermission, while on newer versions it
 * goes straight to the action. Each action shows a non-cancelable progress dialog on the main
 * thread and does the network and storage work on a shared three-thread pool. It then posts back
 * to the main looper to close the dialog and report success or failure. The owning activity calls
 * shutdown when it is destroyed so the pool's threads can end.
 */
package com.Telsalor.laser;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * This is the caller's list itself; getCount and every page read it by position.
     */
    ArrayList<String> allImageList;
    /**
     * Used as the context for inflating, Glide, dialogs, toasts and choosers, and as the activity
     * that starts the share and wallpaper choosers.
     */
    WallpaerPagerActivity wallpaerPagerActivity;
    /**
     * At most three actions run at once and later ones wait in the queue; the threads are shared
     * by all pages.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public PagerAdapter(WallpaerPagerActivity wallpaerPagerActivity, ArrayList<String> allImageList) {
        this.allImageList = allImageList;
        this.wallpaerPagerActivity = wallpaerPagerActivity;
    }

    /** Called at the activity's onDestroy: the pool finishes the jobs it has, then its threads end. */
    void shutdown() {
        // After this, execute throws RejectedExecutionException, so no button may start a job once
        // the pool is shut down.
        executorService.shutdown();
    }

    @Override
    public int getCount() {
        // One page for each URL; an empty list gives a pager with no pages.
        return allImageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToRoot is false because the page is added to the container further down.
        View view = LayoutInflater.from(wallpaerPagerActivity).inflate(R.layout.pager_adapter_item, container, false);

        ImageView download = view.findViewById(R.id.download);
        ImageView simpleImg = view.findViewById(R.id.simpleImage);
        ImageView share = view.findViewById(R.id.share);
        ImageView setwallpaper = view.findViewById(R.id.set_wallpaper);
        TextView TextLoading = view.findViewById(R.id.textLoading);

            // Glide ties the request to the activity's lifecycle and shows the loading drawable
            // until the image arrives.
            Glide.with(wallpaerPagerActivity)
                    .load(allImageList.get(position)) // image url
                    .placeholder(R.drawable.loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Handle loading error here
                            String loadingtext = "The image failed to load.\nWe apologize :(";
                            // On failure the image and all three buttons are hidden, so no action
                            // can run on an image that never loaded and only the message is left.
                            TextLoading.setText(loadingtext);
                            download.setVisibility(View.INVISIBLE);
                            share.setVisibility(View.INVISIBLE);
                            setwallpaper.setVisibility(View.INVISIBLE);
                            simpleImg.setVisibility(View.INVISIBLE);
                            return false; // Return false to allow default error handling placeholder
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Resource is ready, no additional handling needed
                            return false;
                        }
                    })
                    .into(simpleImg); // imageview object


        // Set an OnClickListener for the download button
        download.setOnClickListener(v -> {
            // VERSION_CODES.R is API 30, so API 30 and lower go through the permission request and
            // API 31 and up skip it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Call the downloadImage method when the permission is granted
                        String imageUrlToDownload = allImageList.get(position);
                        downloadImage(imageUrlToDownload);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Handle the case where the user denied the permissions
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to download the image.", Toast.LENGTH_SHORT).show();
                    }
                };

                // check() asks the user only when the permission is missing and reports the result
                // to the listener; the denied message is shown if the user refuses.
                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to download images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                // On Android 12 (S) and later, no need to request storage permission
                // Call the downloadImage method directly
                String imageUrlToDownload = allImageList.get(position);
                downloadImage(imageUrlToDownload);
            }
        });

        // Set an OnClickListener for the share button
        share.setOnClickListener(v -> {
            // Same split as download: a permission request on API 30 and below, a direct call
            // otherwise.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Call the shareImage method when the permission is granted
                        String imageUrlToShare = allImageList.get(position);
                        shareImage(imageUrlToShare);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Handle the case where the user denied the permissions
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to share the image.", Toast.LENGTH_SHORT).show();
                    }
                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to share images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                // On Android 12 (S) and later, no need to request storage permission
                // Call the shareImage method directly
                String imageUrlToShare = allImageList.get(position);
                shareImage(imageUrlToShare);
            }
        });

        setwallpaper.setOnClickListener(v -> {
            // Same split again, with setWallpaper as the action.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Call the setWallpaper method when the permission is granted
                        String imageUrlToDownload = allImageList.get(position);
                        setWallpaper(imageUrlToDownload);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Handle the case where the user denied the permissions
                        Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to set wallpaper.", Toast.LENGTH_SHORT).show();
                    }
                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to set wallpapers. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                // On Android 12 (S) and later, no need to request storage permission
                // Call the setWallpaper method directly
                String imageUrlToDownload = allImageList.get(position);
                setWallpaper(imageUrlToDownload);
            }
        });

        // The adapter must add the page itself, and the returned view is the key object that
        // isViewFromObject and destroyItem receive later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches its key only by identity, because the key is the page view itself.
        return view == object;
    }

    private void downloadImage(String imageUrl) {
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        // The dialog cannot be cancelled, so every path on the worker posts a dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving to the gallery...");

        // The dialog is not shown if the activity is finishing, but the dismiss is still posted
        // later.
        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        // The download, decode and file writes all run on the pool, off the main thread.
        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                Bitmap imageBitmap;
                // try-with-resources closes the stream, and finally disconnects even when decoding
                // throws.
                try (InputStream inputStream = urlConnection.getInputStream()) {
                    imageBitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    urlConnection.disconnect();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 100 whatever its source format, which
                // matches the .jpg name below.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // The file goes under the Download folder of shared external storage.
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Download/");
                // The name is "img" plus the current time in milliseconds, so saves made in
                // different milliseconds get different names.
                String fileName = "img" + System.currentTimeMillis() + ".jpg";
                File file = new File(directory, fileName);
                // The return value is ignored; mkdirs returns false when the folder already
                // exists, which is the normal case after the first save.
                directory.mkdirs();
                file.createNewFile();

                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(bytes.toByteArray());
                }

                // Asks the media scanner to index the new file so gallery apps can list it; no
                // completion callback is given.
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{file.getAbsolutePath()},
                        new String[]{"image/jpg"},
                        null);
                // The dialog stays up for another 1150 ms before the success toast appears.
                new Handler(wallpaerPagerActivity.getMainLooper()).postDelayed(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Successfully saved", Toast.LENGTH_SHORT).show();
                }, 1150);
            } catch (Exception e) {
                // This catches every failure: network and I/O errors, and the NullPointerException
                // from compress when decodeStream returns null for bytes it cannot decode.
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too, and tell the user
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Unable to download the image.", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
    private void shareImage(String imageUrl) {
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... sharing");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                Bitmap imageBitmap;
                try (InputStream inputStream = urlConnection.getInputStream()) {
                    imageBitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    urlConnection.disconnect();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Shared files go to a separate Pictures/Share folder rather than Download.
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/Pictures/Share/");
                String fileName = "img" + System.currentTimeMillis() + ".jpg";
                File file = new File(directory, fileName);
                directory.mkdirs();
                file.createNewFile();

                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(bytes.toByteArray());
                }

                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{file.getAbsolutePath()},
                        new String[]{"image/jpg"},
                        null);

                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths; otherwise getUriForFile throws, and the
                // catch below reports it.
                Uri shareUri = FileProvider.getUriForFile(
                        Objects.requireNonNull(wallpaerPagerActivity.getApplicationContext()),
                        "com.Telsalor.laser.provider",
                        file
                );

                // ACTION_SEND carries the image in EXTRA_STREAM, and the read grant lets the
                // receiving app open the content URI.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setDataAndType(shareUri, "image/*");
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Select"));
                // The dismiss is posted because this code runs on a pool thread and the dialog
                // belongs to the main thread.
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too, and tell the user
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Unable to share the image.", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void setWallpaper(String imageUrl) {
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... setting wallpaper");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                Bitmap imageBitmap;
                try (InputStream inputStream = urlConnection.getInputStream()) {
                    imageBitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    urlConnection.disconnect();
                }

                // The image is stored through MediaStore rather than written to a file, and the
                // returned string is the content URI of the new entry.
                String temp = MediaStore.Images.Media.insertImage(
                        wallpaerPagerActivity.getContentResolver(),
                        imageBitmap,
                        "img" + System.currentTimeMillis() + ".jpg",
                        null
                );

                Uri shareUri = Uri.parse(temp);

                // ACTION_ATTACH_DATA offers the image to apps that can use it, such as a wallpaper
                // picker, through a chooser titled "Set as:".
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(shareUri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Set as:"));
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too, and tell the user
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Unable to set wallpaper.", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
