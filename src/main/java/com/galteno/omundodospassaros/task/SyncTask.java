package com.galteno.omundodospassaros.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.audio.AmbientSoundStore;
import com.galteno.omundodospassaros.model.BirdViewHolder;
import com.galteno.omundodospassaros.state.AppState;

import java.util.ArrayList;

/**
 * Copies the given birds into AppState.ambientSoundStore in the background. Nothing is reported back to the
 * caller.
 */
public class SyncTask extends AsyncTask<String, String, String> {
    private AmbientSoundStore repository;
    private ArrayList<BirdViewHolder> birds;

    public SyncTask(Activity c, ArrayList<BirdViewHolder> birds) {
        this.birds = birds;
        // The store is read from AppState when the task is constructed, so AppState.ambientSoundStore must
        // already be set by then.
        repository = AppState.ambientSoundStore;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... param) {
        try {
            syncAll(birds);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        return null;
    }

    protected void onProgressUpdate(String... progress) {
    }

    @Override
    protected void onPostExecute(String result) {
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Each item is inserted first because its new row id is needed to attach its licences.
     */
    public void syncAll(ArrayList<BirdViewHolder> items) {
        for (BirdViewHolder item : items) {
            long id = repository.insertItem(item);
            syncLicenses(id, item);
        }
    }

    public void syncLicenses(long id, BirdViewHolder item) {
        if (item.getLicenses() != null) {
            String[] licenses = item.getLicenses();
            repository.insertLicenses(id, licenses);
        }
    }
}
