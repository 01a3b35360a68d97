/*
 * Main screen with tabs, a navigation drawer and a more-apps button. Once the ads SDK has started,
 * it loads a native ad into a placeholder frame. The held ad objects and the inflated ad view are
 * fields shared by the load callbacks, the exit dialog and onDestroy. The back key turns that view
 * into a confirm-exit dialog, but only after a unified ad has loaded. Drawer items and helper
 * methods launch share, rating, email, social and store intents, and onResume may show a rating
 * prompt driven by shared AppState flags and StarsDao.
 */
package com.galteno.omundodospassaros;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.text.decode.StringTableDecoder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.analytics.AnalyticsLogger;
import com.galteno.omundodospassaros.ads.openapp.MyOpenApplication;
import com.galteno.omundodospassaros.audio.AmbientSoundStore;
import com.galteno.omundodospassaros.audio.StarsDao;
import com.galteno.omundodospassaros.audio2.SoundPoolManager;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.task.SyncTask;
import com.galteno.omundodospassaros.ui.tabs.TabsPagerAdapter;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

/**
 * Extends BaseActivity and is its own drawer listener, so onNavigationItemSelected receives every
 * drawer tap.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Botão que abre a página de mais apps
     */
    private ImageView addAppsButton;

    /**
     * Null until the first unified ad loads. onBackPressed checks it, together with adPlaceholder,
     * before offering the exit dialog, and that dialog moves this view out of its frame.
     */
    UnifiedNativeAdView nativeAdView;
    /**
     * Assigned only inside the unified-ad callback, so it stays null until such an ad arrives; the
     * custom-template path uses a local variable of its own.
     */
    FrameLayout adPlaceholder;
    /**
     * Ads currently held; each one is destroyed when a newer load replaces it, or in onDestroy.
     */
    private NativeCustomTemplateAd customTemplateAd;
    private UnifiedNativeAd nativeAd;

    static {
        StringTableDecoder.decodeString(114);
        StringTableDecoder.decodeString(115);
        StringTableDecoder.decodeString(116);
    }

    public MainActivity() {
        super();
        // Starting at null makes the back key use the default behaviour until an ad view exists.
        this.nativeAdView = null;
        StringTableDecoder.decodeString(73);
    }

    /**
     * Populate a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Media content is set without a check, so the inflated layout must contain R.id.ad_media.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // Missing optional assets are made INVISIBLE, which keeps their space so the layout
            // doesn't shift when an ad lacks them.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Unlike the other optional assets, a missing icon is collapsed with GONE and takes no
            // space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating comes back as a Double, and floatValue converts it for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();
    }

    /**
     * Two text fields are read from the ad by asset name. The media placeholder then gets either
     * the SDK's video view or an ImageView built here from the ad's image asset.
     */
    private void populateCustomTemplateAd(final NativeCustomTemplateAd unifiedNativeAd, View ad_template) {
        TextView heading = ad_template.findViewById(R.id.simplecustom_headline);
        TextView caption = ad_template.findViewById(R.id.simplecustom_caption);

        heading.setText(unifiedNativeAd.getText(StringTableDecoder.decodeString(111)));
        caption.setText(unifiedNativeAd.getText(StringTableDecoder.decodeString(112)));

        FrameLayout mediaPlaceholder = ad_template.findViewById(R.id.simplecustom_media_placeholder);

        VideoController vc = unifiedNativeAd.getVideoController();

        // Video and image are exclusive. With video the SDK's own media view handles playback and
        // clicks; otherwise the image view below reports taps back to the ad through performClick.
        if (vc.hasVideoContent()) {
            mediaPlaceholder.addView(unifiedNativeAd.getVideoMediaView());

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        } else {
            // adjustViewBounds keeps the image's aspect ratio when it is scaled into the
            // placeholder.
            ImageView mediaView = new ImageView(this);
            mediaView.setAdjustViewBounds(true);
            mediaView.setImageDrawable(unifiedNativeAd.getImage(StringTableDecoder.decodeString(113)).getDrawable());
            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unifiedNativeAd.performClick(StringTableDecoder.decodeString(71));
                }
            });
            mediaPlaceholder.addView(mediaView);
        }
    }

    /**
     * Builds one AdLoader that can request a unified native ad, a custom template ad, or both,
     * with video unmuted. Either load callback replaces whatever is in the fl_adplaceholder frame.
     * onCreate calls this with only the unified type enabled.
     */
    private void loadAds(boolean loadUnifiedNativeAd, boolean loadCustomTemplateAd) {
        // With neither type requested, no loader is built and no request is sent.
        if (!loadUnifiedNativeAd && !loadCustomTemplateAd) {
            return;
        }

        AdLoader.Builder builder = (new AdLoader.Builder(this, StringTableDecoder.decodeString(106)));

        if (loadUnifiedNativeAd) {
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // If this callback occurs after the activity is destroyed, you must call
                    // destroy and return or you may get a memory leak.

                    boolean isDestroyed = false;
                    // isDestroyed exists only from API 17, so on older devices the check relies on
                    // isFinishing and isChangingConfigurations alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }
                    if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                        ad.destroy();
                        return;
                    }
                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;

                    // Setting this field here, together with nativeAdView below, is what lets
                    // onBackPressed show the exit dialog.
                    adPlaceholder = findViewById(R.id.fl_adplaceholder);


                    // Inflated without a parent and attached to the frame only after every asset
                    // has been bound.
                    nativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);

                    populateNativeAdView(ad, nativeAdView);

                    // Clearing the frame first means a later load replaces the previous ad view
                    // instead of stacking beside it.
                    adPlaceholder.removeAllViews();

                    adPlaceholder.addView(nativeAdView);
                }
            });
        }

        if (loadCustomTemplateAd) {
            String CUSTOM_TEMPLATE_ID = StringTableDecoder.decodeString(107);
            builder.forCustomTemplateAd(CUSTOM_TEMPLATE_ID, new NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener() {
                @Override
                public void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad) {
                    // If this callback occurs after the activity is destroyed, you must call
                    // destroy and return or you may get a memory leak.

                    boolean isDestroyed = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }
                    if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                        ad.destroy();
                        return;
                    }
                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (customTemplateAd != null) {
                        customTemplateAd.destroy();
                    }
                    customTemplateAd = ad;

                    // This local shadows the field, so an ad loaded through this path alone never
                    // makes the exit dialog available.
                    FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

                    final View adTemplate = getLayoutInflater().inflate(R.layout.ad_simple_custom_template, null);

                    populateCustomTemplateAd(ad, adTemplate);

                    adPlaceholder.removeAllViews();

                    adPlaceholder.addView(adTemplate);
                }
            }, new NativeCustomTemplateAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomTemplateAd ad, String s) {
                }
            });
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Videos in loaded ads start with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error =
                        String.format(
                                StringTableDecoder.decodeString(72),
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());

            }
        };

        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        // The request is sent at once, and results arrive later through the listeners registered
        // above.
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    public void openCredits() {
        Intent it = new Intent(this, CreditosActivity.class);
        startActivity(it);

        // Replaces the default transition with fades; it has to follow startActivity to apply to
        // this launch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //avaliar aplicativo
    public void rateApp() {
        //pega você para a página do aplicativo
        Uri uri =
                Uri.parse(StringTableDecoder.decodeString(97) + getPackageName());
        Intent goToMarket = new Intent(StringTableDecoder.decodeString(98), uri);
        // When no installed app can handle the store link, a long snackbar shows a message instead
        // of the activity crashing.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            SnackbarUtils.show(findViewById(android.R.id.content),
                    StringResources.getString(this, StringTableDecoder.decodeString(99)),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Must run after setContentView, because it looks up image_add_apps in the inflated layout.
     */
    public void setupAddAppsButton() {
        //instala a ação ao botão mais apps
        addAppsButton = (ImageView) this.findViewById(R.id.image_add_apps);
        addAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreApps();
            }
        });
    }

    // compartilhar aplicativo
    public void shareApp() {
        //pegar id do aplicativo e compartilhar endereço da página do aplicativo

        Intent myShareIntent = new Intent();	// criar intent

        myShareIntent.setAction(StringTableDecoder.decodeString(100)); // definir ação da intent
        myShareIntent.putExtra(StringTableDecoder.decodeString(101),
                StringResources.getString(this, StringTableDecoder.decodeString(102))
                        + StringTableDecoder.decodeString(103)); // adicionar texto e endereço do aplicativo
        myShareIntent.setType(StringTableDecoder.decodeString(104)); //defini o tipo de conteudo da intent
        // The intent is started directly rather than through a chooser, unlike the email item in
        // the drawer.
        startActivity(myShareIntent); // iniciar intent
    }

    public void openMoreApps() {
        // The analytics event is logged before the launch, so it counts even when no app can open
        // the link.
        AnalyticsLogger.logMoreAppsSelected();

        Uri uri = Uri.parse(StringTableDecoder.decodeString(94));
        Intent goToMarket = new Intent(StringTableDecoder.decodeString(95), uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            SnackbarUtils.show(findViewById(android.R.id.content),
                    StringResources.getString(this, StringTableDecoder.decodeString(96)),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Reuses the loaded native ad view as the dialog's content, so the ad moves from the main
     * screen into the dialog.
     */
    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A view can have only one parent, so it is detached from its current frame before the
        // dialog builder takes it.
        FrameLayout parent = (FrameLayout) nativeAdView.getParent();

        parent.removeAllViews();

        builder.setView(nativeAdView);

        builder.setMessage(StringTableDecoder.decodeString(108));
        // Not cancelable: back presses and outside taps do not dismiss it, only the two buttons
        // do.
        builder.setCancelable(false);

        builder.setPositiveButton(StringTableDecoder.decodeString(109), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Confirming ends the activity; the negative button below just closes the dialog
                // and leaves the screen open.
                finish();
            }
        });
        builder.setNegativeButton(StringTableDecoder.decodeString(110), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        Dialog dialog = builder.create();

        dialog.show();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer id maps to one action. Unmatched ids do nothing except close the drawer
        // below.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_avaliar) {
            rateApp();
        } else if (id == R.id.nav_email) {
            // The mail intent uses a scheme-specific URI built from its parts plus two extras, and
            // it is wrapped in a chooser so the user picks the app.
            Intent emailIntent = new Intent(StringTableDecoder.decodeString(74),
                    Uri.fromParts(StringTableDecoder.decodeString(75), StringTableDecoder.decodeString(76), null));
            emailIntent.putExtra(StringTableDecoder.decodeString(77), StringTableDecoder.decodeString(78));
            emailIntent.putExtra(StringTableDecoder.decodeString(79), StringTableDecoder.decodeString(80));
            startActivity(Intent.createChooser(emailIntent, StringTableDecoder.decodeString(81)));

        } else if (id == R.id.nav_mais) {
            openMoreApps();
        } else if (id == R.id.nav_creditos) {
            openCredits();
        } else if (id == R.id.nav_facebook) {
            // A failed launch is recorded to Crashlytics instead of crashing the screen.
            try {
                Intent browserIntent =
                        new Intent(StringTableDecoder.decodeString(82), Uri.parse(StringTableDecoder.decodeString(83)));
                startActivity(browserIntent);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (id == R.id.nav_instagram) {
            // First tries an intent pinned to a single package. If that app is missing, the
            // ActivityNotFoundException falls back to a generic intent, and a failure of that one
            // is only recorded.
            try {
                Intent i = new Intent(StringTableDecoder.decodeString(84));
                i.setData(Uri.parse(StringTableDecoder.decodeString(85)));
                i.setPackage(StringTableDecoder.decodeString(86));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(
                            new Intent(
                                    StringTableDecoder.decodeString(87), Uri.parse(StringTableDecoder.decodeString(88))));
                } catch (Throwable ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        } else if (id == R.id.nav_youtube) {
            // Follows the same pinned-package-then-generic fallback as the item above.
            try {
                Intent i = new Intent(StringTableDecoder.decodeString(89));
                i.setPackage(StringTableDecoder.decodeString(90));
                i.setData(Uri.parse(StringTableDecoder.decodeString(91)));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(
                            new Intent(
                                    StringTableDecoder.decodeString(92), Uri.parse(StringTableDecoder.decodeString(93))));
                } catch (Throwable ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        // The drawer closes and true is returned for every item, matched or not.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The sound pool is released before the branch below, so this happens on every back press,
        // including the one that only opens the exit dialog.
        SoundPoolManager.release();

        // Both fields are set only by a loaded unified ad; without one, the back press exits
        // normally.
        if (this.adPlaceholder != null && this.nativeAdView != null) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_first);

        //impede a tela de bloquear
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar =
                findViewById(R.id.toolbarMain); //ajustar a toolbar e a ação da toolbar
        setSupportActionBar(toolbar);

        try {
            // Shows an app-open ad if one is ready. Any error from the manager is printed and
            // startup continues.
            if (MyOpenApplication.getAppOpenManager().isAdAvailable()) {
                MyOpenApplication.getAppOpenManager().showAdIfAvailable();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setToolbarFont(toolbar);

        //ajustar o adaptador das tabs
        TabsPagerAdapter adapterTabs = new TabsPagerAdapter(this, this.getSupportFragmentManager());
        //instala o adaptador das tabs na viewpager e determina a ação do listener da view
        ViewPager viewPager = findViewById(R.id.view_pager);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        viewPager.setAdapter(adapterTabs);

        //setado tabs no tablayout
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        //ação do drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();

        //menu de navegação
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        //instala a ação ao botão mais apps
        setupAddAppsButton();

        // Must be assigned before the sync check below and before anything else that reads
        // AppState.ambientSoundStore.
        AppState.ambientSoundStore = new AmbientSoundStore(this);

        try {
            // Sync starts only when the store has no sounds yet, on the shared thread pool. Any
            // failure in the check or the start is recorded, not thrown.
            if (!AppState.ambientSoundStore.hasAnySounds()) {
                SyncTask task = new SyncTask(this, AppState.ambientSoundStore.loadItems());
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }

        // Ads are requested only after SDK initialization completes, and only the unified type is
        // requested, so the custom-template path is not reached from here.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                loadAds(true, false);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The held ads are released with the screen, or they and their views would leak.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (customTemplateAd != null) {
            customTemplateAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Every item is handed to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When AppState.skipRatingPrompt is set, this resume skips the prompt once and clears the flag, so
        // the next resume checks again.
        if (!AppState.skipRatingPrompt) {
            // StarsDao decides both whether the prompt is due and whether the user has hidden it.
            final StarsDao stars = new StarsDao(this);
            if (stars.shouldShowAgain()) {
                // ratingPromptShown is set before the dialog appears, so the prompt shows at most
                // once while AppState keeps that value.
                if (!AppState.ratingPromptShown && !stars.isHidden()) {
                    AppState.ratingPromptShown = true;
                    new AlertDialogHelper() {

                        @Override
                        public void onNegativeClick(DialogInterface dialog, int which) {
                            super.onNegativeClick(dialog, which);
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the store and marks the prompt as
                            // seen; the negative one just dismisses, leaving the next showing to
                            // shouldShowAgain.
                            rateApp();
                            stars.markAsSeen();
                        }

                    }.show(this);
                }

            }
        } else {
            AppState.skipRatingPrompt = false;
        }
    }
}
