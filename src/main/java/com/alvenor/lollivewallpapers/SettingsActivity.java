/*
 * Settings screen that places SettingsFragment as its whole content and acts as the listener for a
 * DirectoryChooserFragment. Each onResume refreshes two entries: the LICENSES title with the
 * installed version name, and the STORAGE summary from the saved storage type and path. The static
 * fields are shared state. settingsFragment is set in onCreate, while the chooser callbacks
 * dismiss whatever dialog chooserDialog holds, so that field must be set before a chooser reports
 * back.
 */
package com.alvenor.lollivewallpapers;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingsActivity extends AppCompatActivity implements DirectoryChooserFragment.OnFragmentInteractionListener {

    /**
     * Replaced on each onCreate; onResume finds its preferences through this reference.
     */
    static SettingsFragment settingsFragment;
    static DirectoryChooserFragment chooserDialog;
    static TextView storagePathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        settingsFragment = new SettingsFragment();
        transaction.replace(android.R.id.content, settingsFragment);
        transaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The pending transition is set after finish so that it applies to this closing: the
        // screen beneath stays still while this one slides out.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is inspected; a cancelled request has none. A denial just shows a
        // message, and nothing else changes.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.permission_storage_notgiven, Toast.LENGTH_LONG).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        Preference licenses = settingsFragment.findPreference("LICENSES");
        try {
            // The title is the current-version text, a space, then versionName, so versionName 2.1
            // gives "<text> 2.1". If the package lookup fails, the plain licences title is used.
            licenses.setTitle(getResources().getString(R.string.settings_about_current_version) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            licenses.setTitle(getResources().getString(R.string.settings_about_licenses_title));
        }

        Preference storage = settingsFragment.findPreference("STORAGE");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing STORAGE_TYPE counts as internal. Any other value shows the custom-storage text
        // followed by STORAGE_PATH, which is blank if unset.
        if (prefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL"))
            storage.setSummary(getResources().getString(R.string.settings_storage_internal));
        else {
            storage.setSummary(getResources().getString(R.string.settings_storage_custom) + " " + prefs.getString("STORAGE_PATH", ""));
        }
        super.onResume();
    }

    // Directory chooser callback: a directory was selected
    @Override
    public void onSelectDirectory(@NonNull String path) {
        // The chosen path is shown only when a text view is registered; the dialog is dismissed
        // either way.
        if (storagePathText != null)
            storagePathText.setText(path);
        chooserDialog.dismiss();
    }

    // Directory chooser callback: selection was cancelled
    @Override
    public void onCancelChooser() {
        chooserDialog.dismiss();
    }
}
