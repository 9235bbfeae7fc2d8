// Stands in for Crashlytics 2.9 (com.crashlytics.android.Crashlytics), a crash-reporting
// service: what the app reports is written to android.util.Log instead of being sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) { Log.i(TAG, "user identifier: " + identifier); }

    public static void setUserEmail(String email) { Log.i(TAG, "user email: " + email); }

    public static void setUserName(String name) { Log.i(TAG, "user name: " + name); }

    public static void setInt(String key, int value) { Log.i(TAG, key + " = " + value); }

    public static void setString(String key, String value) { Log.i(TAG, key + " = " + value); }

    public static void log(int priority, String tag, String msg) { Log.println(priority, tag, msg); }

    public static void logException(Throwable throwable) { Log.e(TAG, "non-fatal exception", throwable); }
}
