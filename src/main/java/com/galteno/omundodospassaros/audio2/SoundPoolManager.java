package com.galteno.omundodospassaros.audio2;

import android.media.SoundPool;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileInputStream;

// Controle estático de um SoundPool e do stream de arquivo associado

public class SoundPoolManager {
    // Para o som, fecha o stream e libera o SoundPool
    public static void release() {
        // If soundPool or stream is null, the NPE is only logged. The pool is still released
        // below.
        try {
            // Para o stream tocado pelo pool
            soundPool.stop(streamId);
            stream.close();
            stream = null;
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        // Libera a instância do pool e zera a referência global
        if (soundPool != null) soundPool.release();
        // Reset to null so that later calls skip release() on the freed pool.
        soundPool = null;
    }

    private static SoundPool soundPool;
    private static FileInputStream stream;
    private static int streamId;
}
