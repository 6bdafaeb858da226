/*
 * Runs when the messaging token is renewed: it stores the new token under PREF_NOTIFICATION_TOKEN
 * in the default preferences and subscribes to the two topics that FirebaseNotificationService
 * accepts.
 */
package com.alvenor.lollivewallpapers.notification;

import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stores the refreshed messaging token and passes the update topics to the messaging service.
 */
public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public final void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();

        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("PREF_NOTIFICATION_TOKEN", token)
                .apply();

        // Subscribing again on each refresh keeps this device on both topic feeds under the new
        // token.
        FirebaseMessaging.getInstance().subscribeToTopic("update");
        FirebaseMessaging.getInstance().subscribeToTopic("LLW_update");
    }
}
