/*
 * Drives the app from its launcher intent through at most ten screens. Each intent's activity is
 * built and shown, then polled through ThemeServerRule.waitFor until it starts another activity or
 * finishes. A screen still open is saved as a 720 by 1280 PNG, and the intent it started becomes
 * the next round. An intent with no component, or for another package, ends the chain with a
 * printed line, and so does a screen that neither starts nor finishes.
 */
package com.alvenor.lollivewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: sends the launcher intent to WallpaperLaunch as a device would, starts each
 * screen the app asks for in turn, saves each to target/screens/&lt;Activity&gt;.png and prints them.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    @Rule
    public ThemeServerRule themeServer = new ThemeServerRule();

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WallpaperLaunch.class));
        List<String> shown = new ArrayList<>();
        new File("target/screens").mkdirs();
        // The cap of 10 stops screens that keep starting each other from looping forever.
        while (intent != null && shown.size() < 10) {
            String name = intent.getComponent().getClassName();
            // The class comes from the intent's component, and the activity is built with that
            // same intent, so extras reach it as sent.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().visible().get();
            final Activity started = activity;
            // A lambda cannot assign a local, so the started intent is stored in this one-slot
            // array as a side effect of the poll.
            final Intent[] next = new Intent[1];
            // If the poll times out, next[0] stays null and the chain ends after this screen is
            // saved.
            try {
                ThemeServerRule.waitFor(() -> (next[0] = shadowOf(started).getNextStartedActivity()) != null || started.isFinishing());
            } catch (AssertionError stillShowing) {
                // the screen waits for the user
            }
            // Screens that finish on their own are passed through without a picture.
            if (!activity.isFinishing()) {
                save(activity, activity.getClass().getSimpleName());
                shown.add(activity.getClass().getSimpleName());
            }
            intent = next[0];
            // An implicit intent has no component and cannot be built here, nor can another
            // package's activity, so it is printed and the chain stops.
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(activity.getPackageName()))) {
                System.out.println("The app asks the system for: " + intent);
                intent = null;
            }
        }
        System.out.println("Screens shown: " + shown);
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Lays the window out at a fixed 720 by 1280 px, which at xhdpi density 2 matches the
        // configured 360 by 640 dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
