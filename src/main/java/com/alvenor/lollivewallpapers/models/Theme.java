package com.alvenor.lollivewallpapers.models;

import org.json.JSONObject;

/**
 * One entry of the theme list the server gives (themes_URL): its id names the theme's files, the
 * preview image and the download.
 */
public class Theme {
    private final String id;
    private final String name;
    private final String championCodename;
    private final boolean volLink;
    private final boolean premium;
    private final String previewUrl;
    /** Position in the server's list, which is the order the themes were published in. */
    private final int index;

    public Theme(JSONObject json, int index) {
        this.id = json.optString("id");
        this.name = json.optString("name", id);
        this.championCodename = json.optString("champion");
        this.volLink = json.optBoolean("vol");
        this.premium = json.optBoolean("premium");
        this.previewUrl = json.isNull("preview") ? null : json.optString("preview");
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChampionCodename() {
        return championCodename;
    }

    public boolean hasVolLink() {
        return volLink;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getIndex() {
        return index;
    }
}
