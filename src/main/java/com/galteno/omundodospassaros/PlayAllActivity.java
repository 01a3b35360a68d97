/*
 * Lists bird sounds in a table and lets several of them loop at the same time, each behind its own
 * play/pause button. populateList inflates one row per sound and stores the sound's index as the
 * row id, which the button handler reads back to find the sound. Each active sound owns a
 * MediaPlayer in the players map, so a map hit means the sound is playing and the button calls
 * stopTrack, while a miss calls playTrack. stopAll resets the buttons and releases the players,
 * and runs on back press and on destroy.
 */
package com.galteno.omundodospassaros;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.galteno.omundodospassaros.analytics.AnalyticsLogger;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.audio.SoundHelper;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdDetail;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;
import java.util.Hashtable;

public class PlayAllActivity extends AbstractBaseActivity {

    private static AdView adView;
    private boolean musicStarted;
    private TableLayout tableLayout;
    /**
     * Holds the active players keyed by sound. An entry exists from playTrack until stopTrack, or
     * a failed start, removes it.
     */
    private Hashtable<Bird, MediaPlayer> players = new Hashtable<>();
    ArrayList<Bird> playing = new ArrayList<>();

    /**
     * prepareAsync prepares the player off the UI thread and the prepared listener then starts it,
     * so this method returns before any sound plays. The analytics event is sent once per activity
     * instance, after the first start that gets past prepareAsync without throwing. On any
     * failure, a snackbar shows the exception message.
     */
    public void playTrack(Bird soundDetail) {
        try {
            MediaPlayer player = new MediaPlayer();
            // The player is registered before the data source is set; if opening the resource
            // throws, the catch below takes it out of the map again and releases it.
            players.put(soundDetail, player);
            final AssetFileDescriptor assetFileDescriptor = PlayAllActivity.this.getResources().openRawResourceFd(soundDetail.getSoundRes());
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();

            player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                }
            });

            player.setLooping(true);
            player.prepareAsync();

            if (!musicStarted) {
                AnalyticsLogger.logMultipleSongsPlayed();
                musicStarted = true;
            }

        } catch (Throwable ex) {
            final MediaPlayer failed = players.remove(soundDetail);
            if (failed != null) failed.release();
            SnackbarUtils.show(findViewById(android.R.id.content), StringResources.getString(this, "nao_foi_possivel_reproduzir_som") + " " + ex.getMessage(), Snackbar.LENGTH_LONG);
        }
    }


    /**
     * Each pass adds two children to the table, the TableRow and then a shadow view, so rows sit
     * at child indices 0, 2, 4 and so on, which resetPlayButtons relies on. The row id is set to
     * the sound's index i for bindRow's click handler.
     */
    public void populateList() {

        for (int i = 0; i < SoundHelper.sounds.length - 1; i++) {
            final View view = getLayoutInflater().inflate(R.layout.drop_shadow, null);
            final BirdDetail currentSong = SoundHelper.sounds[i];

            final RelativeLayout row = (RelativeLayout) getLayoutInflater().inflate(R.layout.listview_item_row_all, null);


            bindRow(currentSong, row);
            final TableRow tableRow = new TableRow(this);

            row.setId(i);
            tableRow.addView(row);
            tableLayout.addView(tableRow);
            tableLayout.addView(view);
        }
    }


    /**
     * The click handler ignores the captured soundDetail and looks up the sound from the parent
     * row's id at click time. This is why setting the id after bindRow in populateList still
     * works, but the id must match the index in SoundHelper.sounds.
     */
    public void bindRow(Bird soundDetail, RelativeLayout row) {
        ImageView imgIcon = ((ImageView) row.findViewById(R.id.imgIcon));
        imgIcon.setImageResource(soundDetail.getImageRes());
        TextView txtTitle = (TextView) row.findViewById(R.id.txtTitle);
        txtTitle.setText(soundDetail.getName());
        final ImageView playButton = (ImageView) row.findViewById(R.id.imgIconPlay);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final RelativeLayout row = (RelativeLayout) playButton.getParent();
                final int rowPosition = row.getId();
                final BirdDetail detail = SoundHelper.sounds[rowPosition];
                final MediaPlayer player = players.get(detail);
                if (player != null) {
                    playButton.setImageResource(R.mipmap.play_button);

                    stopTrack(detail);
                } else {
                    playButton.setImageResource(R.mipmap.pause_circle_48);
                    playTrack(detail);
                }
            }
        });

    }

    /**
     * Takes the player out of the map, then stops and releases it. A released player cannot be
     * reused, so the next play creates a new one.
     */
    public void stopTrack(Bird soundDetail) {
        MediaPlayer player = players.get(soundDetail);
        if (player != null) {
            players.remove(soundDetail);
        }
        player.stop();
        player.release();
    }

    /**
     * Icons are reset first, then the sounds that still have a player are stopped. A second call,
     * as when back press is followed by onDestroy, finds the map empty and only resets the icons.
     */
    public void stopAll() {
        resetPlayButtons();
        if (players != null && players.size() > 0) {
            for (int i = 0; i < SoundHelper.sounds.length - 1; i++) {
                final MediaPlayer player = players.get(SoundHelper.sounds[i]);
                if (player != null) {
                    stopTrack(SoundHelper.sounds[i]);
                }
            }
        }
    }

    /**
     * Steps through the table two children at a time so that only TableRows are visited and the
     * shadow views between them are skipped. With three sounds the children are row, shadow, row,
     * shadow, row, shadow, and indices 0, 2 and 4 are visited.
     */
    public void resetPlayButtons() {
        final TableLayout layout = (TableLayout) findViewById(R.id.tableLayoutScroll);
        for (int i = 0; i < layout.getChildCount(); i += 2) {

            ImageView playButton = (ImageView) ((TableRow) layout.getChildAt(i)).findViewById(R.id.imgIconPlay);
            final ImageView button = playButton;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button.setImageResource(R.mipmap.play_button);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopAll();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_all);
        // Keeps the display from timing out while sounds loop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tableLayout = ((TableLayout) findViewById(R.id.tableLayoutScroll));
        adView = (AdView) findViewById(R.id.adView);

        final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarFont(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Runs after tableLayout is looked up, because populateList adds rows to it.
        populateList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAll();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Ad mode 2 hides the banner; any other value loads one.
        if (Config.adMode == 2) {
            adView.setVisibility(View.GONE);
        } else {
            AdManager.loadBanner(adView, PlayAllActivity.this);
        }
    }

}
