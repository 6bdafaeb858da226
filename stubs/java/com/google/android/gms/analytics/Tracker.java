package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Analytics tracker (see GoogleAnalytics): each hit is written to the log. */
public class Tracker {
    private final String trackingId;
    private String screenName;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only stored here; the SDK's tracker installs an uncaught exception handler.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new HashMap<>(hit);
        params.put("tid", trackingId);
        if (screenName != null) params.put("cd", screenName);
        Log.i("Tracker", params.toString());
    }
}
