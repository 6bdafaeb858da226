/*
 * Each of the three buttons writes feedback_status to the default preferences with apply. Only the
 * send button also opens a mail app, through ACTION_SENDTO with a bare mailto: URI and the app
 * name as subject, so no recipient is filled in. Closing the dialog without pressing a button
 * leaves the status unchanged.
 */
package com.alvenor.lollivewallpapers.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.alvenor.lollivewallpapers.R;

/**
 * Asks for feedback by mail. It sets the feedback_status that ThemeListActivity counts: sending or
 * "never" stops the asking (-1), "later" starts the day count again (0).
 */
public class FeedbackDialog {
    private final Activity activity;

    public FeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    public void display() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_title)
                .setMessage(R.string.feedback_desc)
                .setPositiveButton(R.string.feedback_bt_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status is set before the mail app starts, so it is -1 even if the
                        // user then sends nothing.
                        setStatus(-1);
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name)));
                    }
                })
                .setNeutralButton(R.string.feedback_bt_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setStatus(-1);
                    }
                })
                .setNegativeButton(R.string.feedback_bt_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setStatus(0);
                    }
                })
                .show();
    }

    private void setStatus(int status) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("feedback_status", status).apply();
    }
}
