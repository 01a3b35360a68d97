/*
 * Downloads a JSON array, builds one BirdSound per element, and then, on the UI thread, publishes
 * the list and a parallel array of names to AppState. Errors in either step are reported to
 * Crashlytics and go no further.
 */
package com.galteno.omundodospassaros.task;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.network.HttpUtils;
import com.galteno.omundodospassaros.state.AppState;

public class ParseSpeciesListTask extends AsyncTask<String, String, String> {

    private boolean erro;
    private ArrayList<BirdSound> species;

    /**
     * The argument is ignored; no reference is kept.
     */
    public ParseSpeciesListTask(Activity mainActivity1) {
    }

    protected String doInBackground(String... args) {
        try {
            String json = HttpUtils.fetchText(args[0]);
            // The list exists before parsing starts, so a failure at element i leaves elements 0
            // to i-1 for onPostExecute to publish.
            this.species = new ArrayList<>();
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                BirdSound bird = new BirdSound(json_data);
                this.species.add(bird);
            }
        } catch (Throwable e) {
            this.erro = true;
            // The nested try keeps a failure in reporting from escaping the task.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Throwable th) {
            }
        }
        return null;
    }

    /**
     * If the fetch failed before the list was created, AppState.species is set to null first, and
     * then size() throws, so speciesNames keeps its previous value.
     */
    protected void onPostExecute(String s) {
        try {
            AppState.species = this.species;
            // Sized to the list, so speciesNames[i] is the name of species.get(i).
            AppState.speciesNames = new String[AppState.species.size()];
            int i = 0;
            Iterator it = this.species.iterator();
            while (it.hasNext()) {
                BirdSound b = (BirdSound) it.next();
                AppState.speciesNames[i] = b.name;
                i++;
            }
        } catch (Throwable e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Throwable th) {
            }
        }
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
