/*
 * Sends a bitmap out of the app in one of two ways, both using the Activity given at construction.
 * It can set the bitmap as the device wallpaper, showing a snackbar on success and an error dialog
 * on failure. It can also write the bitmap to internal storage and offer it to other apps through
 * a share chooser with a content URI.
 */
package com.galteno.omundodospassaros.sharing;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.BitmapUtils;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.File;
import java.io.IOException;

public class ImageSharer {
    public Activity activity;

    public ImageSharer(Activity act) {
        this.activity = act;
    }

    public void setAsWallpaper(Bitmap bitmap) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Stretches the bitmap to the display's pixel size without keeping its aspect ratio; a
            // 500x500 bitmap on a 1080x2340 screen becomes 1080x2340.
            bitmap = Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, metrics.heightPixels, true);
            WallpaperManager instance = WallpaperManager.getInstance(this.activity);
            try {
                instance.setBitmap(bitmap);
                Snackbar snackbar = Snackbar.make(
                        this.activity.findViewById(android.R.id.content), StringResources.getString(this.activity,
                                "papel_parede_adicionado"), Snackbar.LENGTH_LONG);
                snackbar.show();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                // Passed on, so the failure is recorded and the error dialog is shown below.
                throw ioe;
            }
        } catch (Throwable e) {
            // Any Throwable from scaling or setting the wallpaper, including the IOException
            // passed on from the inner block, is reported to Crashlytics before the dialog is
            // shown.
            FirebaseCrashlytics.getInstance().recordException(e);
            // The overrides only call the base methods, so the dialog keeps AlertDialogHelper's
            // own click and cancel handling.
            AlertDialogHelper h = new AlertDialogHelper() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            };
            h.show(StringResources.getString(activity, "album_fotos"),
                    StringResources.getString(activity, "erro_plano_fundo"), activity);
        }
    }

    public void shareBitmap(Bitmap bitmap) throws IOException {
        FileStore store = new FileStore(this.activity);
        // Every call writes to the same file name, replacing the image shared before.
        store.save("imagem.bmp", BitmapUtils.toBytes(bitmap), true);
        // This path must point at the file FileStore just wrote, because the content URI is built
        // from this path under getFilesDir.
        File imagePath = new File(this.activity.getFilesDir(), "imagem.bmp");
        // The authority must match a FileProvider declared in the app manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this.activity, "com.galteno.omundodospassaros.fileprovider", imagePath);
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this.activity);
        intentBuilder.setType("image/jpg");
        String text = StringResources.getString(this.activity, "share_text");
        intentBuilder.setText(
                text
                        + " https://play.google.com/store/apps/details?id=com.galteno.omundodospassaros");
        intentBuilder.setSubject(StringResources.getString(this.activity, "app_name"));
        intentBuilder.setStream(contentUri);
        intentBuilder.setChooserTitle(R.string.app_name);
        Intent intent = intentBuilder.createChooserIntent();
        // Lets the app chosen in the chooser read the content URI; 777 comes back as the request
        // code in the activity's onActivityResult.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivityForResult(intent, 777);
    }
}
