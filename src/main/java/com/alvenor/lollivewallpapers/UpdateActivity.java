/*
 * A background thread does the network and file work in updateThemes, then posts its boolean
 * result to the main thread through UpdateResultTask. That task either opens ThemeListActivity and
 * finishes, or shows the error text and the retry button. The three views are fields so that
 * startUpdate and the result task can switch between the loading and error states. Retry simply
 * calls startUpdate again, which starts a fresh thread. The stored list file is the one
 * ThemeManager.loadThemes reads.
 */
package com.alvenor.lollivewallpapers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.FileOutputStream;

import okhttp3.Response;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Brings the theme list up to date: loads the services config, downloads the
 * list from themes_URL when PREF_THEMES_VERSION differs from the server's themes_version, stores
 * it, and opens the theme list. A failure says so and offers to try again.
 */
public class UpdateActivity extends AppCompatActivity {
    View progressView;
    TextView statusView;
    View retryButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        progressView = findViewById(R.id.update_progress);
        statusView = findViewById(R.id.update_status);
        retryButton = findViewById(R.id.update_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));
        startUpdate();
    }

    /**
     * Resets the screen to its loading state before the thread starts, so a retry hides the button
     * and the earlier error text.
     */
    final void startUpdate() {
        progressView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        statusView.setText(R.string.settings_themes_loading);
        new Thread(new UpdateRunnable(this)).start();
    }

    /** Runs off the main thread; true when a theme list is loaded. */
    final boolean updateThemes() throws Exception {
        // When the services config cannot be loaded, the method stops before any download and the
        // stored list stays untouched.
        if (!LiveWallpapersApplication.loadServiceData(false)) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A download happens when the stored version differs from the server's, when no version
        // was ever stored (-1), or when the file is missing. For example, stored 4 and server 5
        // downloads, while 5 and 5 with the file present only reloads the file.
        if (prefs.getInt("PREF_THEMES_VERSION", -1) != LiveWallpapersApplication.themesVersion
                || !getFileStreamPath(ThemeManager.THEMES_FILE).exists()) {
            Response response = LiveWallpapersApplication.fetch(LiveWallpapersApplication.themesUrl);
            if (!response.isSuccessful()) return false;
            String themes = response.body().string();
            // The list is checked before it replaces the stored one.
            new JSONObject(themes).getJSONArray("themes");
            // This is reached only when the parse above succeeded, so a bad response never
            // overwrites the stored file. The version is saved only after the write completes.
            try (FileOutputStream output = openFileOutput(ThemeManager.THEMES_FILE, MODE_PRIVATE)) {
                output.write(themes.getBytes("UTF-8"));
            }
            prefs.edit().putInt("PREF_THEMES_VERSION", LiveWallpapersApplication.themesVersion).apply();
        }
        ThemeManager.loadThemes(this);
        ThemeManager.resortThemes();
        // An empty list counts as a failure too, so the error and retry button are shown instead
        // of ThemeListActivity.
        return ThemeManager.getThemes() != null && !ThemeManager.getThemes().isEmpty();
    }

    static class UpdateRunnable implements Runnable {
        private final UpdateActivity activity;

        UpdateRunnable(UpdateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            boolean updated;
            try {
                // Any exception, whether from the network, JSON or file IO, becomes false instead
                // of ending the thread.
                updated = activity.updateThemes();
            } catch (Exception e) {
                updated = false;
            }
            // Views may only be touched on the main thread, so the result is posted there.
            activity.runOnUiThread(new UpdateResultTask(activity, updated));
        }
    }

    static class UpdateResultTask implements Runnable {
        private final UpdateActivity activity;
        private final boolean updated;

        UpdateResultTask(UpdateActivity activity, boolean updated) {
            this.activity = activity;
            this.updated = updated;
        }

        @Override
        public void run() {
            if (updated) {
                activity.startActivity(new Intent(activity, ThemeListActivity.class));
                // Finishing removes this screen, so going back from the list does not return here.
                activity.finish();
            } else {
                activity.progressView.setVisibility(View.GONE);
                activity.statusView.setText(R.string.settings_themes_update_err);
                activity.retryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    static class RetryClickListener implements View.OnClickListener {
        private final UpdateActivity activity;

        RetryClickListener(UpdateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startUpdate();
        }
    }
}
