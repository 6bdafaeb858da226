package com.alvenor.lollivewallpapers.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinner shown while a server task runs. */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setProgressStyle(STYLE_SPINNER);
        setCancelable(false);
    }
}
