/*
 * Holds two small static helpers: one reads a stored bitmap by the last path segment of a URL, the
 * other finds a sound by exact name in a list. It also has a shared static BirdDetail array that
 * starts empty.
 */
package com.galteno.omundodospassaros.audio;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.model.BirdDetail;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.utils.FileStore;

import java.util.ArrayList;

public class SoundHelper{

    public static BirdDetail[] sounds = new BirdDetail[0];

    /**
     * Keeps only the text after the last "/", so "a/b/c.png" is read as "c.png". Any failure is
     * sent to Crashlytics and null is returned.
     */
    public static Bitmap loadBitmap(String url, Context context){
        Bitmap image = null;
        try {
            FileStore io = new FileStore(context);
            String file = url;
            if(url.indexOf("/")>-1){
                file = url.substring(url.lastIndexOf("/")+1);
            }
            image = io.readBitmap(file);
        }catch (Throwable e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return image;
    }

    /**
     * Linear scan that returns the first element whose name equals search exactly, or null if none
     * matches.
     */
    public static BirdSound findSoundByName(ArrayList<BirdSound> sounds, String search){
        for(int i=0; i<sounds.size(); i++){
            if(sounds.get(i).name.equals(search)){
                return sounds.get(i);
            }
        }
        return null;
    }

}
