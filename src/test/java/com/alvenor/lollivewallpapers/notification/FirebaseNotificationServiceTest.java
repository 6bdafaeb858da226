/*
 * Feeds RemoteMessages straight into the service's onMessageReceived under Robolectric, then reads
 * back the notification posted under id 5 and checks its title, text and the intent it opens.
 * Preferences are written and read through the service's own default shared preferences.
 */
package com.alvenor.lollivewallpapers.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alvenor.lollivewallpapers.ThemeServerRule;
import com.alvenor.lollivewallpapers.UpdateActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();
    private FirebaseNotificationService service;

    @Before
    public void setUp() {
        // Robolectric builds and creates a new service before every test, so each test starts from
        // its own instance.
        service = Robolectric.setupService(FirebaseNotificationService.class);
    }

    /**
     * Both data keys are always set, even when content is empty. The result is the notification
     * under id 5, or null when none was posted there. Every case posts under that one id, so a
     * later post replaces an earlier one.
     */
    private Notification receive(String from, String type, String content) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("content", content);
        service.onMessageReceived(new RemoteMessage(from, data));
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
    }

    /**
     * String.valueOf turns a missing extra into the text "null" instead of throwing, so a wrong
     * key shows up as a failed assertEquals.
     */
    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    private static Intent contentIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void customMessageIsShownAndOpensTheUpdate() {
        Notification notification = receive("/topics/update", "custom_message", "Hello summoners");
        assertEquals("Hello summoners", text(notification, Notification.EXTRA_TEXT));
        assertEquals(UpdateActivity.class.getName(), contentIntent(notification).getComponent().getClassName());
    }

    @Test
    public void customLinkShowsTheMessageAndOpensTheLink() {
        Notification notification = receive("/topics/LLW_update", "custom_link", "New site|http://example.org/news");
        assertEquals("New site", text(notification, Notification.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, contentIntent(notification).getAction());
        assertEquals("http://example.org/news", contentIntent(notification).getDataString());
    }

    @Test
    public void messagesOfOtherTopicsAreIgnored() {
        assertNull(receive("/topics/other", "custom_message", "Hello"));
        // A sender with no topic name after /topics is dropped too.
        assertNull(receive("/topics", "custom_message", "Hello"));
    }

    @Test
    public void appUpdateIsAnnouncedOnlyWhileNotificationsAreOn() {
        // The off case has to come first. Once a notification sits under id 5, receive keeps
        // returning it even when nothing new is posted.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("NOTIFICATIONS", false).commit();
        assertNull(receive("/topics/update", "update_app", ""));

        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("NOTIFICATIONS", true).commit();
        Notification notification = receive("/topics/update", "update_app", "");
        assertEquals("Update available", text(notification, Notification.EXTRA_TITLE));
        assertEquals("market://details?id=com.alvenor.lollivewallpapers", contentIntent(notification).getDataString());
    }

    @Test
    public void newThemesNameOneThemeOrCountSeveral() {
        // The content is count|name. With 1 the title is singular and the text names the theme.
        // With "3|Jinx" the title shows 3 and the text adds "and more".
        Notification single = receive("/topics/update", "update_themes", "1|Ahri");
        assertEquals("New theme", text(single, Notification.EXTRA_TITLE));
        assertEquals("Ahri is now available.", text(single, Notification.EXTRA_TEXT));

        // This post replaces the single-theme one under id 5.
        Notification several = receive("/topics/update", "update_themes", "3|Jinx");
        assertEquals("3 new themes", text(several, Notification.EXTRA_TITLE));
        assertEquals("Jinx and more are now available.", text(several, Notification.EXTRA_TEXT));
    }

    @Test
    public void noadsContentTurnsTheAdsOff() {
        // The content noads is treated as a command: it sets PREF_NOADS and still posts a
        // notification of its own.
        Notification notification = receive("/topics/update", "custom_message", "noads");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(service).getBoolean("PREF_NOADS", false));
        assertEquals("Ads are gone!", text(notification, Notification.EXTRA_TITLE));
    }
}
