/*
 * Builds the preference list from R.xml.preferences and handles two entries itself: STORAGE opens
 * a storage dialog and BGM opens activities. The dialog, ChooserClickListener and
 * StorageConfirmListener share the path field through the static SettingsActivity.storagePathText,
 * so showStorageDialog must run before either listener reads it. ChooserClickListener opens a
 * DirectoryChooserFragment and keeps it in SettingsActivity.chooserDialog. Choices reach the
 * shared preferences only when OK is pressed. Cancel leaves STORAGE_TYPE and STORAGE_PATH as they
 * were.
 */
package com.alvenor.lollivewallpapers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;

import com.alvenor.lollivewallpapers.utils.AppConfig;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

/**
 * The settings both settings screens show; THEME and SERVER only on WallpaperSettingsActivity.
 * STORAGE chooses internal storage or a custom folder, picked with the directory chooser; BGM
 * opens the background-music screen, with its tutorial the first time.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource must be added before findPreference can look up THEME and SERVER below.
        // Under any other host activity both entries stay in the list.
        addPreferencesFromResource(R.xml.preferences);
        // THEME and SERVER are served by the older screen's onResume alone
        if (getActivity() instanceof SettingsActivity) {
            getPreferenceScreen().removePreference(findPreference("THEME"));
            getPreferenceScreen().removePreference(findPreference("SERVER"));
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Returning true marks the click as handled, so super's default handling is skipped for
        // STORAGE and BGM.
        if ("STORAGE".equals(preference.getKey())) {
            showStorageDialog();
            return true;
        }
        if ("BGM".equals(preference.getKey())) {
            startActivity(new Intent(getActivity(), BGMActivity.class));
            // The tutorial is started after BGMActivity, so it opens on top of it.
            // SHOWN_BGMTUTORIAL is only read here, and while it is false or unset the tutorial
            // opens on every BGM tap.
            if (!getPreferenceManager().getSharedPreferences().getBoolean("SHOWN_BGMTUTORIAL", false)) {
                startActivity(new Intent(getActivity(), BGMTutorialActivity.class));
            }
            return true;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Any STORAGE_TYPE other than INTERNAL checks the custom button, and a missing STORAGE_TYPE
     * counts as INTERNAL. A missing STORAGE_PATH shows AppConfig.defaultStoragePath.
     */
    private void showStorageDialog() {
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_storage, null);
        boolean internal = prefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL");
        ((RadioButton) content.findViewById(internal ? R.id.storage_internal : R.id.storage_custom)).setChecked(true);
        // The field is kept in a static so both listeners can read it without a reference to this
        // view. Each call to this method replaces it with the new dialog's field.
        SettingsActivity.storagePathText = content.findViewById(R.id.storage_path);
        SettingsActivity.storagePathText.setText(prefs.getString("STORAGE_PATH", AppConfig.defaultStoragePath));
        SettingsActivity.storagePathText.setOnClickListener(new ChooserClickListener(this));
        // Tapping the custom radio button both checks it and opens the chooser, as tapping the
        // path field does.
        content.findViewById(R.id.storage_custom).setOnClickListener(new ChooserClickListener(this));
        // The content view goes to the confirm listener, which reads the checked radio button when
        // OK is pressed. A null cancel listener just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_storage_title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new StorageConfirmListener(this, content))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Asks for the storage permission, then opens the directory chooser at the shown folder. */
    static class ChooserClickListener implements View.OnClickListener {
        private final SettingsFragment fragment;

        ChooserClickListener(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Without write permission, the permissions are requested with code 103 and the
            // chooser is not opened. The user must tap again once permission is granted.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                return;
            }
            // The chooser starts in the folder shown in the path field. Read-only folders cannot
            // be chosen, and a new folder gets LiveWallpapers as its default name, which the user
            // can edit.
            SettingsActivity.chooserDialog = DirectoryChooserFragment.newInstance(DirectoryChooserConfig.builder()
                    .newDirectoryName("LiveWallpapers")
                    .initialDirectory(SettingsActivity.storagePathText.getText().toString())
                    .allowReadOnlyDirectory(false)
                    .allowNewDirectoryNameModification(true)
                    .build());
            SettingsActivity.chooserDialog.show(fragment.getFragmentManager(), null);
        }
    }

    /** Stores STORAGE_TYPE and, for a custom folder, STORAGE_PATH, and shows them in the summary. */
    static class StorageConfirmListener implements DialogInterface.OnClickListener {
        private final SettingsFragment fragment;
        private final View content;

        StorageConfirmListener(SettingsFragment fragment, View content) {
            this.fragment = fragment;
            this.content = content;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = fragment.getPreferenceManager().getSharedPreferences().edit();
            Preference storage = fragment.findPreference("STORAGE");
            // Anything but the internal button being checked is saved as CUSTOM with the field's
            // text. For example, the path /sdcard/LiveWallpapers gives the summary made of the
            // custom label, a space and /sdcard/LiveWallpapers.
            if (((RadioButton) content.findViewById(R.id.storage_internal)).isChecked()) {
                editor.putString("STORAGE_TYPE", "INTERNAL");
                storage.setSummary(R.string.settings_storage_internal);
            } else {
                String path = SettingsActivity.storagePathText.getText().toString();
                editor.putString("STORAGE_TYPE", "CUSTOM").putString("STORAGE_PATH", path);
                storage.setSummary(fragment.getString(R.string.settings_storage_custom) + " " + path);
            }
            // When internal is chosen, STORAGE_PATH is not touched, so an earlier custom folder is
            // still shown the next time the dialog opens.
            editor.apply();
        }
    }
}
