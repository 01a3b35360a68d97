/*
 * Splash activity that fills shared state in AppState and starts the entry animation. onCreate
 * sets the test device id, starts loading an interstitial, builds AppState.baseDir by appending
 * decoded strings in a fixed order, and loads four typefaces, applying the primary one to the two
 * texts. It then calls animateRespire. openMain starts MainActivity with a fade and finishes the
 * splash, so pressing back does not return to it.
 */
package com.galteno.omundodospassaros;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteno.omundodospassaros.animation.SplashAnimations;
import com.galteno.omundodospassaros.state.AppState;
import app.text.decode.StringTableDecoder;

public class SplashScreen extends BaseActivity {

    private TextView textRespire;
    private TextView textSinta;
    private ImageView imageSplash;

    public void prepareData() {

    }

    /**
     * The asset names come from StringTableDecoder, and the four typefaces are stored in AppState
     * so that setupTexts can read them.
     */
    public void loadFonts() {
        AppState.fontPrimary = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString(220));
        AppState.fontSecondary = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString(221));
        AppState.fontAccent = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString(222));
        AppState.fontLight = Typeface.createFromAsset(getAssets(), StringTableDecoder.decodeString(223));
    }

    /**
     * Must run after loadFonts, because it applies AppState.fontPrimary, which loadFonts sets.
     */
    public void setupTexts() {
        textSinta = (TextView) findViewById(R.id.textViewSinta);
        textRespire = (TextView) findViewById(R.id.textViewRespire);
        textSinta.setTypeface(AppState.fontPrimary);
        textRespire.setTypeface(AppState.fontPrimary);
    }

    public void openMain() {
        final Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public void startAnimations() {
        SplashAnimations.fadeOutSplash(textRespire, textSinta, imageSplash, this);
    }

    public void animateRespire() {
        SplashAnimations.fadeInLogo(textRespire, imageSplash, this);
    }

    public void animateSinta() {
        SplashAnimations.fadeInText(textSinta, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // baseDir is reset here and extended by the appends below, so their order decides the
        // final value.
        AppState.baseDir = StringTableDecoder.decodeString(214);

        initDeviceId();
        prepareData();


        AppState.baseDir += StringTableDecoder.decodeString(215);
        AppState.adManager.loadInterstitial(this, StringTableDecoder.decodeString(216));

        AppState.baseDir += StringTableDecoder.decodeString(217);

        AppState.baseDir += StringTableDecoder.decodeString(218);

        imageSplash = (ImageView) findViewById(R.id.imageViewSplash);

        loadFonts();
        setupTexts();


        // A failure in this last append is caught and ignored, leaving baseDir as the earlier
        // steps built it.
        try {

            AppState.baseDir += StringTableDecoder.decodeString(219);
        } catch (Throwable ex) {

        }
        animateRespire();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
