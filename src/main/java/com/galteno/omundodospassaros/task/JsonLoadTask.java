/*
 * Fetches a JSON array of birds from params[0], builds a BirdSound from each element, then
 * downloads each bird's image into the FileStore unless it is already cached. The list and a
 * failure flag go to the BannerViews fragment's updateBirds on the main thread. The public
 * cancelled field is checked before each image, so setting it ends the loop early. onPostExecute
 * still runs after that, because the flag is not AsyncTask cancellation.
 */
package com.galteno.omundodospassaros.task;

import android.os.AsyncTask;

import app.text.decode.StringTableDecoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.network.HttpUtils;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.ui.tabs.BannerViews;
import com.galteno.omundodospassaros.utils.FileStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonLoadTask extends AsyncTask<String, String, String> {

    /**
     * Supplies the context for file and network calls, so it must stay attached while the task
     * runs; requireContext throws otherwise, and that is recorded as a failure.
     */
    private BannerViews fragment;
    private ArrayList<BirdSound> birds;
    public boolean cancelled;
    private String file = null;
    private boolean failed;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public JsonLoadTask(BannerViews fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        FileStore loca = new FileStore(fragment.getActivity());
        try {
            String jString = HttpUtils.fetchText(params[0]);
            // If fetching or parsing fails before this point, birds stays null and updateBirds
            // receives null with failed set to true.
            birds = new ArrayList();
            JSONArray json = new JSONArray(jString);
            for (int i = 0; i < json.length(); i++) {
                JSONObject o = json.getJSONObject(i);
                // A malformed element throws, which ends the whole load with failed set and birds
                // holding only the elements parsed before it.
                BirdSound bird = new BirdSound(o);
                birds.add(bird);
            }
            if (birds != null && !birds.equals(StringTableDecoder.decodeString(21))) {
                for (Bird item : birds) {
                    if (cancelled)
                        return null;
                    String file = item.id + StringTableDecoder.decodeString(22);
                    this.file = file;
                    // Cached images are not fetched again, so a later run downloads only the
                    // missing ones.
                    if (!loca.exists(file)) {
                        String url = AppState.baseDir + StringTableDecoder.decodeString(23) + file;
                        byte[] jpg = HttpUtils.downloadBytes(fragment.requireContext(), url);
                        // A null or empty download is not saved, so the file stays absent and a
                        // later run tries it again.
                        if (jpg != null && jpg.length > 0)
                            loca.save(file, jpg, true);
                    }
                }
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            failed = true;
        }
        return null;
    }

    protected void onProgressUpdate(String... progress) {
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread whether loading succeeded or failed.
        fragment.updateBirds(birds, failed);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
