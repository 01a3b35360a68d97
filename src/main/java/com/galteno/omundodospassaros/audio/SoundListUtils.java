/*
 * Converts an Object array into a BirdSound list in the same order. A null array gives an empty
 * list.
 */
package com.galteno.omundodospassaros.audio;

import com.galteno.omundodospassaros.model.BirdSound;

import java.util.ArrayList;

public class SoundListUtils {

    public static ArrayList<BirdSound> toSoundList(Object[] allObjects){
        ArrayList<BirdSound> returnValue = new ArrayList<>();
        if(allObjects!=null) {
            for (int i = 0; i < allObjects.length; i++) {
                // Any element that is not a BirdSound throws ClassCastException.
                returnValue.add((BirdSound)allObjects[i]);
            }
        }
        return returnValue;
    }
	
}
