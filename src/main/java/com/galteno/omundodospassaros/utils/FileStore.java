package com.galteno.omundodospassaros.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files in the app's private files dir, read and written by name.
 */
public class FileStore {
    private final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    /**
     * Writes the bytes to the named file, replacing it, or appending to it when replace is false.
     */
    public void save(String name, byte[] data, boolean replace) throws IOException {
        FileOutputStream out = context.openFileOutput(name, replace ? Context.MODE_PRIVATE : Context.MODE_APPEND);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public boolean exists(String name) {
        return new File(context.getFilesDir(), name).exists();
    }

    public FileInputStream openFile(String name) throws IOException {
        return context.openFileInput(name);
    }

    public byte[] readBytes(String name) throws IOException {
        FileInputStream in = openFile(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Returns null when the file is missing or is not an image.
     */
    public Bitmap readBitmap(String name) {
        return BitmapFactory.decodeFile(new File(context.getFilesDir(), name).getAbsolutePath());
    }
}
