package com.galteno.omundodospassaros.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message at the bottom of the screen that holds the given view.
 */
public class SnackbarUtils {

    public static void show(View view, String text, int duration) {
        Snackbar.make(view, text, duration).show();
    }
}
