package com.galteno.omundodospassaros.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galteno.omundodospassaros.R;

/**
 * A dialog with a title, a message and a confirm and a cancel button. Subclasses override the
 * handlers they need: both buttons reach onClick, which hands the confirm button to
 * onPositiveClick and the cancel button to onNegativeClick; cancelling with back reaches
 * onCancel.
 */
public abstract class AlertDialogHelper implements DialogInterface.OnClickListener {

    public void onPositiveClick(DialogInterface dialog, int which) {
    }

    public void onNegativeClick(DialogInterface dialog, int which) {
    }

    public void onCancel() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onPositiveClick(dialog, which);
        } else {
            onNegativeClick(dialog, which);
        }
    }

    /**
     * The rating prompt: the app's name and the request to rate it.
     */
    public void show(Activity activity) {
        show(activity.getString(R.string.app_name), activity.getString(R.string.avaliar_app), activity);
    }

    public void show(String title, String message, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(R.string.cancelar, this)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        AlertDialogHelper.this.onCancel();
                    }
                })
                .show();
    }
}
