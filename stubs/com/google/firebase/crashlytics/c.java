// Stand-in for Firebase Crashlytics under its short name: c.a() is the shared instance and
// c(Throwable) records an exception (see FirebaseCrashlytics).
package com.google.firebase.crashlytics;

public abstract class c {
    public static c a() {
        return FirebaseCrashlytics.getInstance();
    }

    public abstract void c(Throwable t);
}
