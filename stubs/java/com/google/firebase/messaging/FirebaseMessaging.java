package com.google.firebase.messaging;

import android.util.Log;

/** Stand-in for Firebase Messaging's topic subscriptions (see FirebaseMessagingService). */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; no subscription is made.
     */
    public void subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed to /topics/" + topic);
    }
}
