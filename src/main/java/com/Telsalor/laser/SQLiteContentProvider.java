/*
 * Abstract content provider base whose only state is a per-thread Boolean flag.
 */
package com.Telsalor.laser;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> batchFlag = new ThreadLocal<>();
}
