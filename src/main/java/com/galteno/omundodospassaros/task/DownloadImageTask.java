/*
 * Turns the argument into a local file name by keeping only the text after the last separator and
 * replacing one substring with another. It then downloads from an address built from
 * AppState.baseDir only when FileStore lacks that name, caching non-empty results under it.
 */
package com.galteno.omundodospassaros.task;

import android.os.AsyncTask;

import app.text.decode.StringTableDecoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.network.HttpUtils;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.ui.tabs.BannerViews;
import com.galteno.omundodospassaros.utils.FileStore;

/**
 * Ensures a banner image is cached in local storage, then asks the banner view to open the player whether
 * or not the download succeeded.
 */
public class DownloadImageTask extends AsyncTask<String, String, String> {

    private BannerViews bannerFragment;
    private boolean erro;
    private String nomeArquivo = null;

    public DownloadImageTask(BannerViews banner) {
        this.bannerFragment = banner;
    }

    protected String doInBackground(String... args) {
        FileStore fs = new FileStore(this.bannerFragment.getContext());

        try {
            this.nomeArquivo = args[0];

            // When the separator is absent, lastIndexOf gives -1 and the +1 makes it 0, so the
            // whole argument is kept.
            this.nomeArquivo = this.nomeArquivo.substring(this.nomeArquivo.lastIndexOf(StringTableDecoder.decodeString(24)) + 1);
            // replace swaps every occurrence, not only the first.
            this.nomeArquivo = this.nomeArquivo.replace(StringTableDecoder.decodeString(25), StringTableDecoder.decodeString(26));

            // A file already cached skips the network entirely.
            if (!fs.exists(this.nomeArquivo)) {
                String link = AppState.baseDir + StringTableDecoder.decodeString(27) + this.nomeArquivo;
                byte[] byteArray = HttpUtils.downloadBytes(this.bannerFragment.getActivity(), link);
                // A null or empty download saves nothing, and the player still opens afterwards.
                if (byteArray != null && byteArray.length > 0) {
                    fs.save(this.nomeArquivo, byteArray, true);
                }
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            this.erro = true;
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, including after a caught failure.
     */
    protected void onPostExecute(String s) {
        this.bannerFragment.openPlayer();
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
