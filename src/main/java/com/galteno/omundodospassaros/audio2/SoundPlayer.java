package com.galteno.omundodospassaros.audio2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdDetail;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.FileDescriptor;
import java.io.FileInputStream;

// Componente responsável pela execução de áudio e alternância do botão da interface PlayActivity

public class SoundPlayer {
    // Sinaliza se deve repetir o audio em loop
    private boolean looping = true;
    // Estado atual do player (ocioso ou tocando)
    private boolean playing;
    // Activity para buscar resources, ler textos e atualizar a interface
    private PlayActivity activity;

    // Guarda a activity dona do player
    public SoundPlayer(PlayActivity activity) {
        // The player is created lazily in play().
        this.activity = activity;
    }

    // Altera a imagem de Play para Pause ou Pause para Play conforme o estado de reprodução
    public void updatePlayButton() {
        // Both branches post to the UI thread, so this may be called from any thread.
        if (playing) {
            // Executa as instruções contidas em run() na thread principal da UI (Main Thread).
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.getPlayPauseButton().setImageResource(R.mipmap.pause_circle_48);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.getPlayPauseButton().setImageResource(R.mipmap.play_circle_48);
                }
            });
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Descobre o tipo do objeto e entrega a fonte de áudio correspondente ao player
    public void play(Bird bird) {
        // Clears the previous player and any other players in the activity before a new one
        // starts.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            // Som em resource raw do app
            if (bird instanceof BirdDetail) {
                AssetFileDescriptor afd = activity.getResources().openRawResourceFd(bird.getSoundRes());
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Closing the descriptor after setDataSource is fine, because the player has
                // already taken the data.
                afd.close();
            }
            // Som lido da pasta omundodospassaros/audio/ do diretório base
            if (bird instanceof BirdSound) {
                String path = AppState.baseDir + "/omundodospassaros/audio/" + ((BirdSound) bird).id + ".mp3";
                // The file name is built from the sound id, for example
                // "<baseDir>/omundodospassaros/audio/12.mp3".
                mediaPlayer.setDataSource(path);
            }
            // Som em memória: os bytes são gravados em um arquivo temporário para a reprodução
            if (bird instanceof BirdMedia) {
                FileStore fs = new FileStore(activity);
                // Grava o byte array do MP3 em um arquivo, pois o player precisa de um arquivo
                fs.save("play_file.mp3", ((BirdMedia)bird).sound, true);
                // Abre o arquivo gravado e entrega o descritor ao player
                FileInputStream in = fs.openFile("play_file.mp3");
                FileDescriptor fd = in.getFD();
                mediaPlayer.setDataSource(fd);
                in.close();
            }
            // Som favorito: resource do app ou arquivo interno
            if (bird instanceof BirdFavorite) {
                BirdFavorite favoriteBird = (BirdFavorite)bird;
                FileStore fs = new FileStore(activity);
                // Som embutido no app
                if (favoriteBird.favoriteSoundRes > 0) {
                    AssetFileDescriptor afd = activity.getResources().openRawResourceFd(favoriteBird.favoriteSoundRes);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                }
                // Som salvo no armazenamento interno do app
                else if (fs.exists(favoriteBird.soundFile)) {
                    FileInputStream in = activity.openFileInput(favoriteBird.soundFile);
                    FileDescriptor fd = in.getFD();
                    mediaPlayer.setDataSource(fd);
                    in.close();
                }
            }
            mediaPlayer.prepare();
            // looping is always true here, so the sound repeats until stop() is called.
            mediaPlayer.setLooping(looping);
            mediaPlayer.start();
            playing = true;
            updatePlayButton();
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
            // The exception message is appended directly to the localized text.
            SnackbarUtils.show(activity.findViewById(android.R.id.content),
                    StringResources.getString(activity, "nao_foi_possivel_reproduzir_som") + t.getMessage(),
                    Snackbar.LENGTH_LONG);
        }
    }

    // Interrompe a reprodução, libera o player e atualiza o botão
    public void stop() {
        try {
            // This runs before the null check, so other players stop even when this one is idle.
            activity.stopAllPlayers();
            if (mediaPlayer != null) {
                // stop throws on a player that never got prepared; it is still released and
                // dropped, and the button is updated below.
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                    playing = false;
                    mediaPlayer = null;
                }
            }
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        // Runs after any failure too, keeping the icon in step with the playing flag.
        updatePlayButton();
    }

    // Player de áudio atual
    private MediaPlayer mediaPlayer;
}
