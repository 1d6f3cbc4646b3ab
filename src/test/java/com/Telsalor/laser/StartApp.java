/*
 * Walks the app screen by screen on Robolectric. It starts the launcher MainActivity or the class
 * given by the activity property, idles the looper and prints the visible view tree. It then
 * builds the next activity from the first intent that screen started. The walk ends after five
 * screens or when a screen starts nothing. print renders each view as one line with its class, id
 * and a detail chosen by type, then recurses into the children.
 */
package com.Telsalor.laser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as Android does: the launcher activity (or the
 * activity named by -Dactivity), then each activity it starts, printing what each screen shows.
 * Run: mvn -q test -Dtest=StartApp [-Dactivity=com.Telsalor.laser.SomeActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // An empty property selects the launcher intent; any other value is taken as a class name
        // in the app package.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName("com.Telsalor.laser", MainActivity.class.getName())
                : new Intent().setClassName("com.Telsalor.laser", name);
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            // Class.forName throws if the started class is unknown, and asSubclass throws if it is
            // not an Activity, ending the walk with an error.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so the activity reads the extras its starter added, such as
            // the pager's list and pos.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 1500 ms of looper time lets delayed work, such as the splash's 1200 ms start, fire
            // before the screen is printed.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            System.out.println("== " + type.getSimpleName() + " (" + activity.getTitle() + ")");
            print(activity.findViewById(android.R.id.content), "");
            // getNextStartedActivity returns the oldest queued start, so only the first start made
            // on each screen is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The id prints as its resource entry name, for example #rcvMain.
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName() + id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof ImageView) {
            line.append(((ImageView) view).getDrawable() == null ? " (no image)" : " (image)");
        } else if (view instanceof WebView) {
            line.append(" ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // Shown one-based: current item 0 of an adapter with 3 pages prints as page 1 of 3.
            line.append(" page ").append(((ViewPager) view).getCurrentItem() + 1)
                    .append(" of ").append(((ViewPager) view).getAdapter().getCount());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView grid = (RecyclerView) view;
            line.append(" ").append(grid.getAdapter().getItemCount()).append(" items");
            if (grid.getLayoutManager() instanceof GridLayoutManager) {
                line.append(" in ").append(((GridLayoutManager) grid.getLayoutManager()).getSpanCount())
                        .append(" columns");
            }
            if (grid.getAdapter() instanceof RecyclerViewAdapter) {
                line.append(", first ").append(((RecyclerViewAdapter) grid.getAdapter()).imgArrylist.get(0));
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
