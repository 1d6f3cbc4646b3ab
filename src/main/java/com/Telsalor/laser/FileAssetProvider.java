/*
 * Serves files from the app's bundled assets through a read-only content provider, mapping a
 * content URI's path to an asset path. query returns one row with the name, an optional size and a
 * fixed JPEG type. openAssetFile and openTypedAssetFile return an AssetFileDescriptor from the
 * AssetManager captured in onCreate. insert returns null, and delete and update report zero rows.
 */
package com.Telsalor.laser;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate; every query and open call relies on it already being set.
     */
    private AssetManager assets;

    /**
     * Builds the localized error message by formatting the URI into the unable_to_open_file string
     * through the application context.
     */
    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Drops the leading slash so the URI path becomes an asset-relative path, for example
        // /images/a.jpg becomes images/a.jpg.
        String path = uri.getPath().substring(1);
        long size = 0;

        if (path != null) {
            // The descriptor is opened only to read its length and is closed at once; any
            // IOException leaves size at 0, which drops the _size column.
            try {
                AssetFileDescriptor fd = assets.openFd(path);
                if (fd != null) {
                    size = fd.getLength();
                    try {
                        fd.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
            } catch (IOException e) {
                // Ignore
            }
        }
        // The size column is only reported when the asset length is known
        final String[] columns =
                size == 0 ? new String[]{
                        "_display_name", "mime_type", "_data"}
                        : new String[]{
                        "_display_name", "_size", "mime_type", "_data"};
        MatrixCursor result = new MatrixCursor(columns);
        // The display name and _data both carry the last path segment (a.jpg for /images/a.jpg),
        // and the row must match the column set chosen above.
        result.addRow(
                size == 0 ?
                        new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} :
                        new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Always reported as jpeg
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Uses the same path mapping as query; an asset that cannot be opened is reported as
        // FileNotFoundException with the localized message.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Ignores mimeTypeFilter and opts and opens the asset exactly as openAssetFile does.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

}
