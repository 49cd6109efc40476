/*
 * Reads and writes the app's call settings and flags in one private SharedPreferences file. The
 * three settings read as true when unset and the three active and off-hook flags read as false, so
 * a fresh install behaves as all on with no call in progress. getString returns null for a key
 * never stored.
 */
package com.solnevel.ios.phonebook.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's call settings and call-state flags, kept in its SharedPreferences. No screen writes
 * the settings, so each is on unless its preference says off.
 */
public class CallPrefs {
    /**
     * CallReceiversTest writes the file name and the INCOMING_CALL_ENABLED key as literal strings,
     * so renaming either here must be matched there.
     */
    private static final String PREFS_NAME = "call_prefs";
    private static final String INCOMING_CALL_ENABLED = "INCOMING_CALL_ENABLED";
    private static final String CALL_SCREEN_ENABLED = "CALL_SCREEN_ENABLED";
    private static final String OUTGOING_CALL_ENABLED = "OUTGOING_CALL_ENABLED";
    private static final String INCOMING_CALL_ACTIVE = "INCOMING_CALL_ACTIVE";
    private static final String OUTGOING_CALL_ACTIVE = "OUTGOING_CALL_ACTIVE";
    private static final String CALL_OFFHOOK = "CALL_OFFHOOK";

    private static SharedPreferences getPrefs(Context context) {
        // Fetched on every call rather than cached; the passed context supplies the file each
        // time.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value even before it is saved.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static boolean isIncomingCallEnabled(Context context) {
        return getPrefs(context).getBoolean(INCOMING_CALL_ENABLED, true);
    }

    public static boolean isCallScreenEnabled(Context context) {
        return getPrefs(context).getBoolean(CALL_SCREEN_ENABLED, true);
    }

    public static boolean isOutgoingCallEnabled(Context context) {
        return getPrefs(context).getBoolean(OUTGOING_CALL_ENABLED, true);
    }

    public static boolean isIncomingCallActive(Context context) {
        return getPrefs(context).getBoolean(INCOMING_CALL_ACTIVE, false);
    }

    public static void setIncomingCallActive(Context context, boolean active) {
        putBoolean(context, INCOMING_CALL_ACTIVE, active);
    }

    public static void setOutgoingCallActive(Context context, boolean active) {
        putBoolean(context, OUTGOING_CALL_ACTIVE, active);
    }

    public static boolean isCallOffhook(Context context) {
        return getPrefs(context).getBoolean(CALL_OFFHOOK, false);
    }

    public static void setCallOffhook(Context context, boolean offhook) {
        putBoolean(context, CALL_OFFHOOK, offhook);
    }
}
