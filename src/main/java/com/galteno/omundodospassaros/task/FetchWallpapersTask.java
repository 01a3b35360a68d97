/*
 * Fetches one page of wallpaper entries and passes them to WallPaperActivity. The page number
 * lives in the activity: it is read to build the URL and advanced only after a full page parses. A
 * response matching the end marker sets the shared noMorePages flag instead. Failures show an
 * error dialog through mostraErro, and onPostExecute then either hides the spinner or shows the
 * list.
 */
package com.galteno.omundodospassaros.task;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import app.text.decode.StringTableDecoder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.WallPaperActivity;
import com.galteno.omundodospassaros.model.FileEntry;
import com.galteno.omundodospassaros.network.HttpUtils;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchWallpapersTask extends AsyncTask<String, String, String> {

    /**
     * Static, so it is shared by every task. This class sets it but never clears it; once true,
     * every later onPostExecute only hides the spinner.
     */
    public static boolean noMorePages;
    private WallPaperActivity wpActivity;
    /**
     * Stays null until a response parses as a JSON array.
     */
    private ArrayList<FileEntry> wallpapers;

    public FetchWallpapersTask(WallPaperActivity wallPaperActivity) {
        this.wpActivity = wallPaperActivity;
    }

    /**
     * This is called from doInBackground on a worker thread, so the dialog is shown on the UI
     * thread and the task goes on to onPostExecute.
     */
    private void mostraErro(String texto) {
        this.wpActivity.runOnUiThread(new Runnable() {
            public void run() {
                FetchWallpapersTask.this.wpActivity.getLoadingSpinner().setVisibility(View.GONE);
                new AlertDialogHelper(){
                    public void onButtonClick(DialogInterface dialog, int id) {
                    }
                }.show(StringResources.getString(FetchWallpapersTask.this.wpActivity, StringTableDecoder.decodeString(31)), texto, FetchWallpapersTask.this.wpActivity);
            }
        });
    }

    protected String doInBackground(String... args) {
        String link;

        try {
            // The URL is baseDir, then a fixed path segment, then the current page number.
            link = AppState.baseDir + StringTableDecoder.decodeString(28) + this.wpActivity.getPage();
            String json = HttpUtils.fetchText(link);
            // trim keeps surrounding whitespace from defeating the match. A null response throws
            // here and leads to the error dialog.
            if (json.trim().equals(StringTableDecoder.decodeString(29))) {
                noMorePages = true;
            } else {
                JSONArray jArray = new JSONArray(json);
                this.wallpapers = new ArrayList<>();
                int i = 0;
                while (i < jArray.length()) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    this.wallpapers.add(new FileEntry(json_data));
                    i++;
                }
                // A failure while parsing skips this increment, so the next task requests the same
                // page again.
                this.wpActivity.setPage(this.wpActivity.getPage() + 1);
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            mostraErro(StringResources.getString(this.wpActivity, StringTableDecoder.decodeString(30)));
        }
        return null;
    }

    protected void onPostExecute(String s) {
        // An empty array advances the page but shows nothing.
        if (this.wallpapers == null || this.wallpapers.size() <= 0 || noMorePages) {
            this.wpActivity.runOnUiThread(new Runnable() {
                public void run() {
                    FetchWallpapersTask.this.wpActivity.getLoadingSpinner().setVisibility(View.GONE);
                }
            });
            return;
        }
        this.wpActivity.showWallpapers(this.wallpapers);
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
