/*
 * Tests the application's start-up and its service-config load against the local server from
 * ThemeServerRule. They check the URLs, status, versions and ad settings it fills. They also check
 * that the load still succeeds on a second address, and that it returns false with two tracked
 * exceptions when both addresses fail.
 */
package com.alvenor.lollivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvenor.lollivewallpapers.utils.AdManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import themeserver.ThemeServer;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpapersApplicationTest {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();

    @Test
    public void appStartCreatesTheTrackerAndSetsTheDefaultFont() {
        // Robolectric creates the Application before each test, so these hold straight after its
        // onCreate.
        assertNotNull(LiveWallpapersApplication.tracker);
        assertEquals("fonts/hextech_normal_regular.otf", CalligraphyConfig.get().getFontPath());
    }

    @Test
    public void serviceConfigFillsTheAddressesVersionsAndAdPriorities() {
        // Returns true on success and fills static fields of the application and AdManager;
        // ThemeActivityTest's setup relies on the same call to point its pages at the local
        // server.
        assertTrue(LiveWallpapersApplication.loadServiceData(false));
        String base = "http://" + themeServer.server.address() + "/";
        assertEquals(base + "download", LiveWallpapersApplication.downloadUrl);
        assertEquals(base + "info", LiveWallpapersApplication.infoUrl);
        assertEquals(base + "thumbs/", LiveWallpapersApplication.championThumbs);
        assertEquals(base + "previews/", LiveWallpapersApplication.championPreviews);
        assertEquals(base + "themes", LiveWallpapersApplication.themesUrl);
        assertEquals("All services running", LiveWallpapersApplication.statusMsg);
        assertEquals(ThemeServer.THEMES_VERSION, LiveWallpapersApplication.themesVersion);
        assertEquals(ThemeServer.APP_VERSION, LiveWallpapersApplication.appVersion);
        assertEquals("facebook,admob", AdManager.adDownloadNewPriority);
        assertEquals(3, AdManager.adResumeCount);
    }

    @Test
    public void aFailedFirstAddressIsRetriedOnTheAlternateOne() {
        ThemeServerRule.mapHosts("127.0.0.1:9", themeServer.server.address());
        assertTrue(LiveWallpapersApplication.loadServiceData(false));
        assertEquals("http://" + themeServer.server.address() + "/themes", LiveWallpapersApplication.themesUrl);
    }

    @Test
    public void bothAddressesFailingReturnsFalseAndReportsTheException() {
        ThemeServerRule.mapHosts("127.0.0.1:9", "127.0.0.1:9");
        assertFalse(LiveWallpapersApplication.loadServiceData(false));
        // The Tracker log tag is where tracked hits show up; one exception hit per failed address
        // gives exactly 2.
        int exceptionHits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.contains("t=exception") && item.msg.contains("loadServiceData()")) exceptionHits++;
        }
        assertEquals(2, exceptionHits);
    }
}
