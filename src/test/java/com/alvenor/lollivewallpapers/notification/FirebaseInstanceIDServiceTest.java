/*
 * Runs the token refresh callback on a set-up service. It checks that a token is saved under
 * PREF_NOTIFICATION_TOKEN and that two topics are subscribed, reading the subscriptions back in
 * order from FirebaseMessaging log lines.
 */
package com.alvenor.lollivewallpapers.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstanceIDServiceTest {
    @Test
    public void tokenRefreshStoresTheTokenAndSubscribesTheUpdateTopics() {
        FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
        service.onTokenRefresh();

        assertNotNull(PreferenceManager.getDefaultSharedPreferences(service).getString("PREF_NOTIFICATION_TOKEN", null));
        List<String> subscriptions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) subscriptions.add(item.msg);
        // Comparing the joined list pins both the order and the exact count, so an extra or
        // reordered subscription fails the test.
        assertEquals("[subscribed to /topics/update, subscribed to /topics/LLW_update]", subscriptions.toString());
    }
}
