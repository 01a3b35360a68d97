/*
 * Runs the three alpha fades of the splash screen. When each fade ends, it sets the faded views'
 * final visibility and hands control back to the SplashScreen: animateSinta after the logo,
 * startAnimations after the text, and openMain after the fade-out. The timing of each stage is set
 * here, while the order of the stages is decided by SplashScreen.
 */
package com.galteno.omundodospassaros.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteno.omundodospassaros.SplashScreen;

public class SplashAnimations {

    /**
     * Fades the image and text in together, ending 2.5 seconds after the call (500 ms offset plus
     * 2000 ms), then keeps both visible and calls animateSinta.
     */
    public static void fadeInLogo(final TextView textView, final ImageView imageView, final SplashScreen splashScreen) {

        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(2000L);
        fadeIn.setStartOffset(500L);
        fadeIn.setAnimationListener(new Animation.AnimationListener(){

            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, a view returns to its own visibility once the fade ends, so
                // setting VISIBLE here keeps both views shown.
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                splashScreen.animateSinta();
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });

        imageView.startAnimation(fadeIn);
        textView.startAnimation(fadeIn);
    }

    public static void fadeInText(final TextView textView, final SplashScreen splashScreen) {
        // A shorter fade of 300 ms offset plus 1000 ms, so startAnimations runs about 1.3 seconds
        // after the call.
        Animation fadeInText = new AlphaAnimation(0.0F, 1.0F);
        fadeInText.setDuration(1000L);
        fadeInText.setStartOffset(300L);
        fadeInText.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.VISIBLE);
                splashScreen.startAnimations();
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });

        textView.startAnimation(fadeInText);
    }

    public static void fadeOutSplash(final TextView t1, final TextView t2, final ImageView cenario, final SplashScreen splashScreen) {
        // The views stay fully shown for 3000 ms and then fade over 500 ms, so openMain follows
        // about 3.5 seconds after the call; setting INVISIBLE at the end stops them snapping back
        // to full opacity.
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(500L);
        fadeOut.setStartOffset(3000L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                cenario.setVisibility(View.INVISIBLE);
                t1.setVisibility(View.INVISIBLE);
                t2.setVisibility(View.INVISIBLE);
                splashScreen.openMain();
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });

        // Three views share this animation, so onAnimationEnd, and with it openMain, can run
        // up to three times.
        cenario.startAnimation(fadeOut);
        t2.startAnimation(fadeOut);
        t1.startAnimation(fadeOut);
    }
}
