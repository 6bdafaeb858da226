package com.alvenor.lollivewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import themeserver.ThemeServer;

/**
 * Runs the theme server stand-in on this machine, points every services address of the app at it,
 * and starts each test with the app's static state as a fresh process has it.
 */
public class ThemeServerRule extends ExternalResource {
    private final int minimumAppVersion;
    ThemeServer server;

    public ThemeServerRule() {
        this(0);
    }

    public ThemeServerRule(int minimumAppVersion) {
        this.minimumAppVersion = minimumAppVersion;
    }

    @Override
    protected void before() throws Exception {
        server = new ThemeServer(0, new File("stubs/server/data"), minimumAppVersion);
        mapHosts(server.address(), server.address());
        forgetServices();
        ThemeManager.loadThemes(RuntimeEnvironment.getApplication());
    }

    /** Clears the services config and the server caches, as a fresh process has them. */
    static void forgetServices() {
        LiveWallpapersApplication.serviceUrl = "https://services.example/services";
        LiveWallpapersApplication.downloadUrl = null;
        LiveWallpapersApplication.infoUrl = null;
        LiveWallpapersApplication.themesUrl = null;
        LiveWallpapersApplication.championThumbs = null;
        LiveWallpapersApplication.championPreviews = null;
        LiveWallpapersApplication.appVersion = 0;
        LiveWallpapersApplication.cachedServerData = null;
        LiveWallpapersApplication.cachedServerInfo = null;
        LiveWallpapersApplication.cachedServerList = null;
        LiveWallpapersApplication.cachedServerConfig = null;
        LiveWallpapersApplication.serverSyncState = 0;
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("lollivewallpapers.hosts");
    }

    /** Points the first services address at primary and the alternate and region addresses at alternate. */
    static void mapHosts(String primary, String alternate) {
        System.setProperty("lollivewallpapers.hosts", "https://services.example=http://" + primary
                + ",https://203.0.113.10=http://" + alternate + ",https://service.wallpapers.example=http://" + alternate);
    }

    /** Stores the server's theme list as UpdateActivity does, and loads it sorted by name. */
    void storeThemes(Context context) throws Exception {
        try (InputStream themes = new URL("http://" + server.address() + "/themes").openStream()) {
            Files.copy(themes, context.getFileStreamPath(ThemeManager.THEMES_FILE).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ThemeManager.loadThemes(context);
        ThemeManager.resortThemes();
    }

    /** Clicks and runs the main looper, which lets ButterKnife's debounced buttons take the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work the app does on its own threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
