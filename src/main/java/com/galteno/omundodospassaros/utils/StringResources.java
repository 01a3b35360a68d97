package com.galteno.omundodospassaros.utils;

import android.content.Context;

/**
 * Looks up a string resource by its name, so callers can pick texts at run time.
 */
public class StringResources {

    /**
     * Returns the app's string with the given name; an unknown name throws
     * Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getResources().getString(id);
    }
}
