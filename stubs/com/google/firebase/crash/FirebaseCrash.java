/*
 * Stand-in for Firebase Crash Reporting (not served). Crash reporting is not rebuilt here: log
 * lines and reported exceptions go to the log under the tag "FirebaseCrash".
 */
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "report", throwable);
    }
}
