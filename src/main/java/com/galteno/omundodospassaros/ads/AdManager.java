/*
 * Creates and loads Google Mobile Ads banners and interstitials according to Config.adMode. Mode 2
 * shows nothing, mode 1 sends requests that mark the emulator and AppState.testDeviceId as test
 * devices, and for banners mode 0 sends a plain request. Banner methods are static: createBanner
 * adds an AdView to a layout, then loadBanner sizes it to the screen width and loads it. The
 * interstitial belongs to each instance, and loadInterstitial must run before isLoaded or
 * showInterstitial can report it or show it. Public methods record failures to Crashlytics instead
 * of throwing.
 */
package com.galteno.omundodospassaros.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.state.AppState;

public class AdManager {
	private InterstitialAd interstitial;

	public AdManager() {
	}

	/**
	 * Converts the screen width from pixels to dp for the adaptive anchored banner. For example,
	 * 1080 px at density 2.75 gives 392 dp, because the cast truncates 392.7.
	 */
	private static AdSize computeAdSize(Activity c) throws AdException {
		float widthPixels;
		float density;
		try {
			Display display = c.getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			widthPixels = outMetrics.widthPixels;
			density = outMetrics.density;
		} catch (Throwable t) {
			throw new AdException(t);
		}

		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(c, adWidth);
	}

	/**
	 * Returns null if creating or attaching the view fails, and loadBanner ignores a null view.
	 */
	public static AdView createBanner(String val, Activity c, FrameLayout layout) {
		AdView adView = null;
		try {
			adView = new AdView(c);
			adView.setAdUnitId(val);
			layout.addView(adView);
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return adView;
	}

	public static void loadBanner(AdView adView, Activity c) {
		if (adView == null) return;
		try {
			// mode 2 shows no ads
			if (Config.adMode == 2) {
				if (adView != null) adView.setVisibility(View.GONE);
				return;
			}
			AdRequest adRequest = null;
			if (Config.adMode == 0)
				adRequest = new AdRequest.Builder().build();
			if (Config.adMode == 1) {
				adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(AppState.testDeviceId).build();
			}
			// The size is computed only when the view has none yet, so a later load keeps the
			// first size.
			if (adView.getAdSize()==null) adView.setAdSize(computeAdSize(c));
			adView.loadAd(adRequest);
		} catch (Throwable t) {
			FirebaseCrashlytics.getInstance().recordException(t);
		}
	}

	public boolean isLoaded() {
		boolean sw = false;
		try {
			// Before loadInterstitial has run, interstitial is null, so the exception is recorded
			// and false is returned.
			sw = interstitial.isLoaded();
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return sw;
	}

	public void loadInterstitial(Context context, String adUnit) {
		try {
			if (Config.adMode == 2) return;
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(adUnit);
			interstitial.setAdListener(new AdListener() {
								@Override
								public void C() {
								}

								@Override
								public void O() {
								}

								@Override
								public void onAdFailedToLoad(int i) {
								}
							}
			);
			if (Config.adMode == 1) {
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(AppState.testDeviceId).build();
				interstitial.loadAd(adRequest);
			} else {
				AdRequest.Builder fa = new AdRequest.Builder();
				// Requests that are not test requests carry this request agent string.
				fa.setRequestAgent("android_studio:ad_template");
				AdRequest adRequest = fa.build();
				interstitial.loadAd(adRequest);

			}
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public void showInterstitial() {
		try {
			// Does nothing unless an interstitial was requested and has finished loading.
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Throwable e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}
}
