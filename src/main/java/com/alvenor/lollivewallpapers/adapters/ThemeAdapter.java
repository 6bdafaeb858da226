/*
 * Builds two parallel lists, the adapter's display names and themeKeys. They are kept the same
 * length so a spinner position maps to a theme id. The theme list is loaded through ThemeManager
 * when none is held yet. Themes with neither portrait video file on the device are skipped.
 */
package com.alvenor.lollivewallpapers.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.alvenor.lollivewallpapers.R;
import com.alvenor.lollivewallpapers.ThemeManager;
import com.alvenor.lollivewallpapers.models.Theme;

import java.util.ArrayList;
import java.util.List;

/** Spinner of the background-music screen: "all themes" first, then each downloaded theme. */
public class ThemeAdapter extends ArrayAdapter<String> {
    private final List<String> themeKeys = new ArrayList<>();

    public ThemeAdapter(Context context, int resource) {
        super(context, resource);
        add(context.getString(R.string.bgm_all_themes));
        // This null pairs with the all-themes label at position 0.
        themeKeys.add(null);
        if (ThemeManager.getThemes() == null) {
            // If loading still gives no list, only the all-themes entry remains.
            ThemeManager.loadThemes(context);
        }
        if (ThemeManager.getThemes() != null) {
            for (Theme theme : ThemeManager.getThemes()) {
                if (ThemeManager.isThemeDownloaded(context, theme.getId())) {
                    add(theme.getName());
                    themeKeys.add(theme.getId());
                }
            }
        }
    }

    /** The theme id at this position; position 0 stands for all themes. */
    public String getThemeKey(int position) {
        return themeKeys.get(position);
    }
}
