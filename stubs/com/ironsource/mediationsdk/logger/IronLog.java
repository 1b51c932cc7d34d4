package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger, which can't be had here: API.error logs the message.
 */
public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronLog", name() + ": " + message);
    }
}
