/*
 * Holds mutable state for the whole process as public static fields, which other classes read and
 * write directly. In this code, the download and wallpaper tasks build URLs from baseDir, and
 * ParseSpeciesListTask fills species and speciesNames.
 */
package com.galteno.omundodospassaros.state;

import android.graphics.Typeface;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.adapter.DownloadedBirdsAdapter;
import com.galteno.omundodospassaros.adapter.FavoritesAdapter;
import com.galteno.omundodospassaros.audio.AmbientSoundStore;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;

import java.util.ArrayList;

public class AppState {
    /**
     * Starts true; the other boolean flags here start false.
     */
    public static boolean skipRatingPrompt = true;
    /**
     * Created once, when this class is first loaded.
     */
    public static AdManager adManager = new AdManager();
    public static PlayActivity playActivity;
    public static boolean ratingPromptShown;
    public static int backPressCount = 0;
    public static boolean interstitialShown;
    public static UnifiedNativeAd nativeAd;
    public static String baseDir;
    /**
     * Replaced wholesale by ParseSpeciesListTask.onPostExecute; speciesNames holds each entry's
     * name at the same index.
     */
    public static ArrayList<BirdSound> species;
    public static String[] speciesNames;
    public static String testDeviceId;
    public static AmbientSoundStore ambientSoundStore;
    public static BirdMedia selectedBird;
    public static FavoritesAdapter favoritesAdapter;
    public static DownloadedBirdsAdapter downloadedBirdsAdapter;
    public static Typeface fontPrimary;
    public static Typeface fontSecondary;
    public static Typeface fontAccent;
    public static Typeface fontLight;
    public static FirebaseAnalytics analytics;
}
