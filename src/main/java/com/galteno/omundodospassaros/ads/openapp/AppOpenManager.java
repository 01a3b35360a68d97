package com.galteno.omundodospassaros.ads.openapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galteno.omundodospassaros.config.Config;

import java.util.Arrays;
import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    //Constant
    private static final String LOG_TAG = "AppOpenManager";

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyOpenApplication application;
    /**
     * Static, so the flag is shared by every instance and tells whether any app open ad is on
     * screen in the process.
     */
    private static boolean isShowingAd = false;
    private Activity currentActivity;
    /**
     * Set on each successful load; nothing in this class reads it yet, so a cached ad is kept no
     * matter how old it is.
     */
    private long lastLoadTime;

    /**
     * Constructor
     * */
    public AppOpenManager(MyOpenApplication application) {
        // Test device ids are applied only when Config.adMode is non-zero; with zero the SDK
        // keeps its default request configuration.
        if(Config.adMode != 0){

            RequestConfiguration.Builder test = new RequestConfiguration.Builder();
            test.setTestDeviceIds(Arrays.asList("YOUR_AD_UNIT_ID"));
            MobileAds.setRequestConfiguration(test.build());
        }

        this.application = application;
        // Registering for activity callbacks keeps currentActivity pointing at the latest started
        // or resumed activity, which show() needs.
        this.application.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle makes onStart run each time the app as a whole comes to
        // the foreground, not for every activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     * */
    public void loadAd() {
        // Do not load an ad if there is an unused one.
        if (isAdAvailable()) {
            // Skipping here keeps one ad at most; a second request would overwrite the unused one.
            return;
        }
        /**
         * Called when an ad has loaded.
         */
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Only a successful load fills appOpenAd; a failed load leaves it null, so the
                // next foreground start tries again.
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.lastLoadTime = (new Date()).getTime();
            }

            /**
             * Called when an ad request failed.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "YOUR_AD_UNIT_ID",
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Returns true if an ad has been loaded and not yet shown.
     */
    public boolean isAdAvailable() {
        return (appOpenAd != null);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.

        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            /* Called when fullscreen content is dismissed. */
            /* Set the reference to null so isAdAvailable() returns false. */

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the reference before loadAd() is required, otherwise
                    // isAdAvailable() would still be true and no new ad would be requested.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }

                /* Called when fullscreen content failed to show. */

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that cannot show is dropped, so the next foreground start loads another.
                    appOpenAd = null;
                }

                /* Called when fullscreen content is shown. */

                @Override
                public void onAdShowedFullScreenContent() { isShowingAd = true; }
            };

            // currentActivity is null after the last activity was destroyed and before another has
            // started; show is called with whatever it holds.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
        }
    }

    /**
     * LifecycleObserver methods
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Only loads on foreground; showing is left to callers of showAdIfAvailable().
        loadAd();
        Log.d(LOG_TAG,"onStart");

    }

    /**
     * ActivityLifecycleCallback methods
     */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    /**
     * Cleared only when the current activity itself is destroyed, so the destroy of an older
     * activity does not drop the one on screen.
     */
    @Override
    public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
}
