/*
 * Shows one wallpaper full screen, with a floating action menu for closing, sharing and setting it
 * as wallpaper. onCreate shows the progress bar and starts LoadWallpaperTask with the "url" extra.
 * showImage hides the progress bar, displays the bitmap and keeps it for shareImage and
 * setAsWallpaper. The main button toggles the menu based on menuOpen: opening fans the three item
 * layouts upward and turns the button 180 degrees, and closing turns it back and hides the items
 * when the slide ends.
 */
package com.galteno.omundodospassaros;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.sharing.ImageSharer;
import com.galteno.omundodospassaros.task.LoadWallpaperTask;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.IOException;

public class WallPapperAcivity2 extends BaseActivity {

    private ImageView imageView;
    private FloatingActionButton fabMain;
    private FloatingActionButton fabClose;
    private FloatingActionButton fabWallpaper;
    private FloatingActionButton fabShare;
    View fabBackground;
    LinearLayout fabLayout1, fabLayout2, fabLayout3;
    /**
     * The animation end listeners check this flag, so a late callback from one direction does not
     * undo the other.
     */
    boolean menuOpen = false;
    private AdManager adManager = new AdManager();

    /**
     * The rotation is fixed to 0 at the end, unless the menu was reopened meanwhile, so that
     * repeated toggles do not drift away from a known angle.
     */
    private void closeFabMenu() {
        menuOpen = false;
        fabBackground.setVisibility(View.GONE);
        fabMain.animate().rotationBy(-180);
        fabLayout1.animate().translationY(0);
        // ViewPropertyAnimator keeps this listener for later animations on the same view, so it
        // also fires after openFabMenu slides fabLayout2 up. The menuOpen check stops it from
        // hiding the items then.
        fabLayout2.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!menuOpen) {
                    fabLayout1.setVisibility(View.GONE);
                    fabLayout2.setVisibility(View.GONE);
                    fabLayout3.setVisibility(View.GONE);
                }
                if (!menuOpen && fabMain.getRotation() != 0f) {
                    fabMain.setRotation(0f);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void openFabMenu() {
        menuOpen = true;

        fabLayout1.setVisibility(View.VISIBLE);
        fabLayout3.setVisibility(View.VISIBLE);
        fabLayout2.setVisibility(View.VISIBLE);
        fabBackground.setVisibility(View.VISIBLE);

        // This listener also stays on fabMain and fires after the closing rotation, where menuOpen
        // is false and the snap is skipped. Starting from 0, the button ends at 180, and closing's
        // -180 brings it back to 0.
        fabMain.animate().rotationBy(180).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the menu is open, snaps to exactly 180 in case the animation ended early or
                // was interrupted.
                if (menuOpen && fabMain.getRotation() != 180f) {
                    fabMain.setRotation(180f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The offsets come from the standard_55, standard_100 and standard_145 dimensions and grow
        // per item, so the three items stack upward above the main button.
        fabLayout1.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        fabLayout2.animate().translationY(-getResources().getDimension(R.dimen.standard_100));
        fabLayout3.animate().translationY(-getResources().getDimension(R.dimen.standard_145));
    }

    private ProgressBar progressBar;
    /**
     * The bitmap last passed to showImage, which sharing and setting as wallpaper act on.
     */
    private Bitmap bitmap;

    public void showImage(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setAsWallpaper() {
        new ImageSharer(WallPapperAcivity2.this).setAsWallpaper(bitmap);
    }

    public void initViews() {
        fabLayout1 = (LinearLayout) findViewById(R.id.fabLayout1);
        fabLayout2 = (LinearLayout) findViewById(R.id.fabLayout2);
        fabLayout3 = (LinearLayout) findViewById(R.id.fabLayout3);
        fabMain = (FloatingActionButton) findViewById(R.id.fab);
        fabClose = (FloatingActionButton) findViewById(R.id.fab1);
        fabShare = (FloatingActionButton) findViewById(R.id.fab2);
        fabWallpaper = (FloatingActionButton) findViewById(R.id.fab3);
        fabBackground = findViewById(R.id.fabBGLayout);

        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuOpen) {
                    openFabMenu();
                } else {
                    closeFabMenu();
                }
            }
        });

        fabBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFabMenu();
            }
        });

        // Any failure while sharing, checked or not, ends in a snackbar instead of being thrown.
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareImage();
                } catch (final Throwable ex) {
                    Snackbar.make(findViewById(android.R.id.content), StringResources.getString(WallPapperAcivity2.this, "erro_ao_compartilhar"), Snackbar.LENGTH_LONG).show();
                }

            }
        });
        fabWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAsWallpaper();
            }
        });
        fabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void shareImage() throws IOException {
        new ImageSharer(WallPapperAcivity2.this).shareBitmap(bitmap);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 777, the interstitial is shown if loaded; otherwise a load is
        // started instead.
        if (requestCode == 777) {
            if (adManager.isLoaded()) {
                adManager.showInterstitial();
            } else {
                adManager.loadInterstitial(this, "YOUR_AD_UNIT_ID");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_papper_acivity2);

        progressBar = (ProgressBar) findViewById(R.id.progressImage);
        // The progress bar stays visible until showImage hides it.
        progressBar.setVisibility(View.VISIBLE);

        imageView = (ImageView) findViewById(R.id.imagem);
        initViews();


        // The url is passed to the task as the first of three parameters, and the other two are
        // empty.
        final String url = getIntent().getExtras().getString("url");

        LoadWallpaperTask loadWallpaperTask = new LoadWallpaperTask(WallPapperAcivity2.this);
        loadWallpaperTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, "", ""});
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
