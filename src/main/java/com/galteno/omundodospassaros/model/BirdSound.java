/*
 * A Bird built from a JSON record that carries a list of items and a selected position, which
 * starts at -1, and derives its sound file name from its id.
 */
package com.galteno.omundodospassaros.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BirdSound extends Bird {
    public ArrayList<Object> items;
    public int selectedIndex = -1;

    public BirdSound() {
    }

    /**
     * Reads the keys id, nome, nacionalidade and nomeCientifico; getString throws JSONException if
     * any of them is missing, so the constructor never returns a partly filled object.
     */
    public BirdSound(JSONObject o) throws JSONException {
        this.id = o.getString("id");
        this.name = o.getString("nome");
        this.nationality = o.getString("nacionalidade");
        this.scientificName = o.getString("nomeCientifico");
    }

    /**
     * Name is left out of equality while items and selectedIndex are included, so the same bird
     * with a different selection is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BirdSound birdSound = (BirdSound) o;

        if (selectedIndex != birdSound.selectedIndex) return false;
        if (id != null ? !id.equals(birdSound.id) : birdSound.id != null) return false;
        if (scientificName != null ? !scientificName.equals(birdSound.scientificName) : birdSound.scientificName != null)
            return false;
        if (nationality != null ? !nationality.equals(birdSound.nationality) : birdSound.nationality != null)
            return false;
        return items != null ? items.equals(birdSound.items) : birdSound.items == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (scientificName != null ? scientificName.hashCode() : 0);
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + selectedIndex;
        return result;
    }

    @Override
    public String getSoundFile() {
        // Ignores the stored soundFile: id "123" yields "123.mp3", and a null id yields "null.mp3"
        // through string concatenation.
        return id + ".mp3";
    }
}
