package com.alvenor.lollivewallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvenor.lollivewallpapers.models.Theme;
import com.alvenor.lollivewallpapers.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the theme list UpdateActivity stored (THEMES_FILE), sorted by THEME_SORTING, and knows
 * where a theme's video files lie on the device.
 */
public final class ThemeManager {
    public static final String THEMES_FILE = "themes.json";
    /** THEME_SORTING values: by name, or newest first. */
    public static final int SORT_NAME = 0;
    public static final int SORT_NEWEST = 1;
    private static final String[] FILE_SUFFIXES = {"_p_hq", "_l_hq", "_p_lq", "_l_lq"};

    /** The sort type the current list is sorted by. */
    public static int sortType = SORT_NAME;
    private static int sortVersion = 0;
    private static List<Theme> themes;
    private static Context appContext;

    private ThemeManager() {
    }

    /** Reads the stored theme list, or leaves it null when there is none. */
    public static void loadThemes(Context context) {
        appContext = context.getApplicationContext();
        File file = new File(appContext.getFilesDir(), THEMES_FILE);
        try (FileInputStream input = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) read += input.read(data, read, data.length - read);
            JSONArray array = new JSONObject(new String(data, "UTF-8")).getJSONArray("themes");
            List<Theme> loaded = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                loaded.add(new Theme(array.getJSONObject(i), i));
            }
            themes = loaded;
        } catch (Exception e) {
            themes = null;
        }
        sortVersion++;
    }

    public static List<Theme> getThemes() {
        return themes;
    }

    public static Theme getTheme(String themeId) {
        if (themes != null) {
            for (Theme theme : themes) {
                if (theme.getId().equals(themeId)) return theme;
            }
        }
        return null;
    }

    /** Sorts the list by the stored THEME_SORTING and moves the list-order version on. */
    public static void resortThemes() {
        if (appContext != null) {
            sortType = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("THEME_SORTING", SORT_NAME);
        }
        if (themes != null) {
            Collections.sort(themes, sortType == SORT_NEWEST ? new Comparator<Theme>() {
                @Override
                public int compare(Theme a, Theme b) {
                    return b.getIndex() - a.getIndex();
                }
            } : new Comparator<Theme>() {
                @Override
                public int compare(Theme a, Theme b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
        sortVersion++;
    }

    public static int getSortVersion() {
        return sortVersion;
    }

    /** The folder theme files go to: the files dir, or STORAGE_PATH when STORAGE_TYPE is not INTERNAL. */
    public static File getThemeFolder(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getString("STORAGE_TYPE", "INTERNAL").equals("INTERNAL")) {
            return context.getFilesDir();
        }
        return new File(prefs.getString("STORAGE_PATH", AppConfig.defaultStoragePath));
    }

    public static boolean isThemeDownloaded(Context context, String themeId) {
        File folder = getThemeFolder(context);
        return new File(folder, themeId + "_p_hq.themedata").exists() || new File(folder, themeId + "_p_lq.themedata").exists();
    }

    public static void deleteTheme(Context context, String themeId) {
        File folder = getThemeFolder(context);
        for (String suffix : FILE_SUFFIXES) {
            new File(folder, themeId + suffix + ".themedata").delete();
        }
    }
}
