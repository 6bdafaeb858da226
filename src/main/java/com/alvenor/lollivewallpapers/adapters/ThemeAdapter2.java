/*
 * Keeps its own copy of the full theme list plus a filtered list, and only the filtered list is
 * bound. Each setThemes call reruns the last query, so new data stays filtered. Each bound row
 * loads its thumbnail with Glide from LiveWallpapersApplication.championThumbs plus the theme id
 * and ".png". A tap starts ThemeActivity with the id in the SELECTED_THEME extra.
 */
package com.alvenor.lollivewallpapers.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.lollivewallpapers.LiveWallpapersApplication;
import com.alvenor.lollivewallpapers.R;
import com.alvenor.lollivewallpapers.ThemeActivity;
import com.alvenor.lollivewallpapers.models.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The theme grid: name and thumbnail of each theme; a tap opens its theme page. */
public class ThemeAdapter2 extends RecyclerView.Adapter<ThemeAdapter2.ThemeHolder> {
    private final Activity activity;
    /**
     * This list is copied in setThemes, so later changes to the caller's list are not seen until
     * setThemes runs again.
     */
    private List<Theme> themes = new ArrayList<>();
    private List<Theme> shown = new ArrayList<>();
    /**
     * The query starts empty, which matches every name, so all themes show until filter is called.
     */
    private String query = "";

    public ThemeAdapter2(Activity activity, List<Theme> themes) {
        this.activity = activity;
        setThemes(themes);
    }

    public void setThemes(List<Theme> themes) {
        // A null list shows as an empty grid.
        this.themes = themes == null ? new ArrayList<Theme>() : new ArrayList<>(themes);
        filter(query);
    }

    /** Shows the themes whose name contains the query; true when there are any. */
    public boolean filter(String query) {
        this.query = query;
        // Matching is a case-insensitive substring test in the device locale. For example, the
        // query "ice" matches "Winter Ice" but not "Fire".
        String needle = query.toLowerCase(Locale.getDefault());
        shown = new ArrayList<>();
        for (Theme theme : themes) {
            if (theme.getName().toLowerCase(Locale.getDefault()).contains(needle)) shown.add(theme);
        }
        // Every filter call redraws the whole grid, since the position of any row may change.
        notifyDataSetChanged();
        return !shown.isEmpty();
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        // The theme is final so the click listener below captures this row's theme. Rebinding a
        // recycled holder replaces the listener with one for its new theme.
        final Theme theme = shown.get(position);
        holder.name.setText(theme.getName());
        // DiskCacheStrategy.ALL keeps the image on disk, so scrolling back does not fetch it
        // again.
        Glide.with(activity).load(LiveWallpapersApplication.championThumbs + theme.getId() + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ThemeActivity.class)
                        .putExtra("com.alvenor.lollivewallpapers.SELECTED_THEME", theme.getId()));
                // slide_in animates the new page in while stay keeps this one in place.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.stay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView thumb;

        ThemeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.theme_item_name);
            thumb = itemView.findViewById(R.id.theme_item_thumb);
        }
    }
}
