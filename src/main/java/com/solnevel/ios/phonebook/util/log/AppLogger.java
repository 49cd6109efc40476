/*
 * Hands a tag and message to Android's debug log through Log.d, via one lazily created instance
 * that getInstance builds under a lock.
 */
package com.solnevel.ios.phonebook.util.log;

import android.util.Log;

/**
 * The app's logger, one per process, writing to Android's log.
 */
public class AppLogger {
    private static AppLogger sInstance;

    public static synchronized AppLogger getInstance() {
        if (sInstance == null) {
            sInstance = new AppLogger();
        }
        return sInstance;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
