/*
 * Downloads the image at args[0] off the UI thread and decodes it into a mutable bitmap for
 * WallPapperAcivity2. Any failure is reported to Crashlytics and leaves the bitmap null.
 */
package com.galteno.omundodospassaros.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.WallPapperAcivity2;
import com.galteno.omundodospassaros.network.HttpUtils;

public class LoadWallpaperTask extends AsyncTask<String, String, String> {

    private WallPapperAcivity2 wallPaperActivity;
    private Bitmap wallpaper;

    public LoadWallpaperTask(WallPapperAcivity2 wallPaperActivity2) {
        this.wallPaperActivity = wallPaperActivity2;
    }

    protected String doInBackground(String... args) {
        try {
            // A null download throws at imageBytes.length. Bytes that are not an image make
            // decodeByteArray return null. Either way wallpaper ends up null.
            byte[] imageBytes = HttpUtils.downloadBytes(this.wallPaperActivity, args[0]);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            this.wallpaper = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    protected void onPostExecute(String s) {
        // This runs on the UI thread even when the download failed, so showImage can receive
        // null.
        this.wallPaperActivity.showImage(this.wallpaper);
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
