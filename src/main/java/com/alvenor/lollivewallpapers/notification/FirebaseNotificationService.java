/*
 * Turns incoming push data messages into notifications. The sender's topic is cut from getFrom,
 * and only the update and LLW_update topics reach the switch on the data key type. That switch
 * chooses a plain message, a message with a link, an app-update check or a new-themes notice.
 * Whatever the topic, a content value of noads also sets PREF_NOADS and posts its own notice.
 * Every branch posts under id 5, so a newer notification replaces the one shown before.
 */
package com.alvenor.lollivewallpapers.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvenor.lollivewallpapers.LiveWallpapersApplication;
import com.alvenor.lollivewallpapers.R;
import com.alvenor.lollivewallpapers.UpdateActivity;

import java.util.regex.Pattern;

/**
 * A class used for receiving notification post messages
 */
public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String feedName = "none";
        // For topic messages getFrom holds the topic path, so "/topics/update" splits into "",
        // "topics" and "update", and index 2 is the topic; a sender without that shape keeps
        // "none" and never reaches the switch.
        if (remoteMessage.getFrom().split("/").length > 2) {
            feedName = remoteMessage.getFrom().split("/")[2];
        }

        if (feedName.equalsIgnoreCase("update") || feedName.equalsIgnoreCase("LLW_update")) {
            // A type outside the four cases below matches no case and posts nothing.
            switch (remoteMessage.getData().get("type")) {
                case "custom_message":
                    String contentText = remoteMessage.getData().get("content");

                    Intent notificationIntent = new Intent(this, UpdateActivity.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT means a repeated UpdateActivity
                    // intent updates the existing PendingIntent instead of making a second one.
                    PendingIntent contentIntent =
                            PendingIntent.getActivity(this, /*requestCode*/0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_app_logo)
                            .setContentTitle(getString(R.string.notification_message_title))
                            .setContentText(contentText)
                            .setAutoCancel(true)
                            .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_confirmation))
                            .setStyle(new NotificationCompat.BigTextStyle())
                            .setContentIntent(contentIntent);

                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.notify(5, notification.build());
                    break;
                case "custom_link":
                    // load content
                    contentText = remoteMessage.getData().get("content");

                    // Content has the form "text|target", so "Sale|X" gives msg "Sale" and link
                    // "X"; Pattern.quote is needed because a bare "|" is an empty regex
                    // alternation and would split between every character.
                    String msg = contentText.split(Pattern.quote("|"))[0];
                    String link = contentText.split(Pattern.quote("|"))[1];

                    // Tapping the notice opens the link with ACTION_VIEW in whichever app handles
                    // that URI.
                    PendingIntent linkAction = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), PendingIntent.FLAG_UPDATE_CURRENT);

                    notification = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_app_logo)
                            .setContentTitle(getString(R.string.notification_message_title))
                            .setContentText(msg)
                            .setAutoCancel(true)
                            .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_confirmation))
                            .setStyle(new NotificationCompat.BigTextStyle())
                            .setContentIntent(linkAction);

                    manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.notify(5, notification.build());
                    break;
                case "update_app":
                    LiveWallpapersApplication.loadServiceData(false);
                    // A notice is built when appVersion is 0 or above the installed version code:
                    // 12 against an installed 10 notifies, while 10 against 10 does not.
                    if (LiveWallpapersApplication.appVersion == 0 || LiveWallpapersApplication.appVersion > LiveWallpapersApplication.getVersionCode(this)) {
                        // udpate notification
                        notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        contentIntent = PendingIntent.getActivity(this, /*requestCode*/0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        notification = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_app_logo)
                                .setContentTitle(getString(R.string.notification_update_app_title))
                                .setContentText(getString(R.string.notification_update_app_msg))
                                .setAutoCancel(true)
                                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_confirmation))
                                .setStyle(new NotificationCompat.BigTextStyle())
                                .setContentIntent(contentIntent);

                        // Only update_app and update_themes honour the NOTIFICATIONS setting,
                        // which defaults to on; custom_message and custom_link post regardless of
                        // it.
                        if (preferences.getBoolean("NOTIFICATIONS", true)) {
                            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            manager.notify(5, notification.build());
                        }
                    }
                    break;
                case "update_themes":
                    // check new themes
                    contentText = remoteMessage.getData().get("content");
                    // An empty content skips the themes notice entirely.
                    if (!contentText.isEmpty()) {
                        String title;
                        String content;

                        // Content has the form "count|theme": "3|Nature" gives count 3 and the
                        // plural title built with 3, while "1|Nature" or "0|Nature" take the
                        // single-theme strings; a count that is not a number makes Integer.valueOf
                        // throw NumberFormatException.
                        int count = Integer.valueOf(contentText.split(Pattern.quote("|"))[0]);
                        String theme = contentText.split(Pattern.quote("|"))[1];
                        if (count <= 1) {
                            title = getString(R.string.notification_update_theme_list_single_title);
                            content = getString(R.string.notification_update_theme_list_single_msg, theme);
                        } else {
                            title = getString(R.string.notification_update_theme_list_title, count);
                            content = getString(R.string.notification_update_theme_list_msg, theme);
                        }

                        notificationIntent = new Intent(this, UpdateActivity.class);
                        contentIntent = PendingIntent.getActivity(this, /*requestCode*/0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        notification = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.drawable.ic_app_logo)
                                .setContentTitle(title)
                                .setContentText(content)
                                .setAutoCancel(true)
                                .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_confirmation))
                                .setStyle(new NotificationCompat.BigTextStyle())
                                .setContentIntent(contentIntent);

                        if (preferences.getBoolean("NOTIFICATIONS", true)) {
                            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            manager.notify(5, notification.build());
                        }
                    }
                    break;
            }
        }

        // Checked for every message, whatever its topic or type, and the match on noads ignores
        // case; an update-topic message carrying noads can post twice, with the second notice
        // replacing the first under id 5.
        if (remoteMessage.getData().get("content") != null &&
                ((String)remoteMessage.getData().get("content")).equalsIgnoreCase("noads")) {
            // The flag is written before the notice is posted, and this class never clears it.
            preferences.edit().putBoolean("PREF_NOADS", true).apply();

            Intent notificationIntent = new Intent(this, UpdateActivity.class);
            PendingIntent contentIntent =
                    PendingIntent.getActivity(this, /*requestCode*/0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_app_logo)
                    .setContentTitle("Ads are gone!")
                    .setContentText("Enjoy ;)")
                    .setAutoCancel(true)
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_confirmation))
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setContentIntent(contentIntent);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(5, notification.build());
        }
    }
}
