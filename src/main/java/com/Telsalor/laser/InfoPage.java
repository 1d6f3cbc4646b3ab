/*
 * Shows a privacy policy page in a WebView, with an Up button and a menu action that reopens the
 * privacy options form. onCreate pads the root layout by the system bar insets and loads the page.
 * The Up button finishes the activity and returns to whichever screen started it. The menu item
 * hands the consent form to the User Messaging Platform library and shows a toast only if that
 * call reports an error.
 */
package com.Telsalor.laser;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public class InfoPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        View rootLayout = findViewById(R.id.infoRootLayout);
        // The padding is worked out again on each insets change, such as a rotation, and the
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Adjust padding for root layout to include ActionBar and navigation bar
            v.setPadding(0, systemBars.top, 0, systemBars.bottom); // Top padding for ActionBar and Bottom padding for Navigation Bar

            return insets;
        });

        // Set up the WebView
        WebView webView = findViewById(R.id.privacy);
        webView.loadUrl("https://www.privacy-pages.example/privacy/");
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable the Up button
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handle the Up button click
        finish(); // Close the activity
        // Returning true tells AppCompat that Up was handled, so it does not also try its own
        // parent navigation.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.ChangePolicyButton) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                    this,
                    error -> {
                        // A non-null error means the form could not be shown, and its message goes
                        // into a short toast.
                        if (error != null) {
                            // Handle the error, show user-friendly message
                            Toast.makeText(InfoPage.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
            return true;
        }
        // Every other item, including the home item, gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.privacy_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
