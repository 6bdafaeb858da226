/*
 * Live wallpaper service whose engine requests each get a new WallpaperEngine bound to this
 * service.
 */
package com.alvenor.lollivewallpapers;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService {

    static Handler handler;

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

}
