package com.galteno.omundodospassaros.ads.openapp;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galteno.omundodospassaros.state.AppState;

/**
 * Extension of {@link Application} that initializes the Mobile Ads SDK and
 * creates the {@link AppOpenManager}.
 */
public class MyOpenApplication extends Application {
    /**
     * Static so activities can reach the single manager through getAppOpenManager(); it is null
     * until onCreate has run.
     */
    private static AppOpenManager appOpenManager;

    /**
     * Instantiate new {@link AppOpenManager} class.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppState.analytics = FirebaseAnalytics.getInstance(this);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Created after initialize is called, not after it completes; ad requests may start before
        // initialization has finished.
        appOpenManager = new AppOpenManager(this);
    }

    public static AppOpenManager getAppOpenManager(){
        return appOpenManager;
    }
}
