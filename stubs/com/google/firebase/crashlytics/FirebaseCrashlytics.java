// Stand-in for Firebase Crashlytics: recorded exceptions are written to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is queued here for a later crash report upload.
     */
    public void recordException(Throwable t) {
        Log.e(TAG, "Recorded exception: " + Log.getStackTraceString(t));
    }
}
