/*
 * Extends Bird with raw byte arrays for a small image, a large image and a sound, and defines
 * equality over the text identity fields plus the contents of those arrays.
 */
package com.galteno.omundodospassaros.model;

import java.util.Arrays;

public class BirdMedia extends Bird {

    public byte[] image;
    public byte[] imageGrande;
    public byte[] sound;


    public byte[] getImageGrande() {
        return imageGrande;
    }

    public void setImageGrande(byte[] imageGrande) {
        this.imageGrande = imageGrande;
    }

    public void setSound(byte[] sound) {
        this.sound = sound;
    }

    /**
     * Compares id, scientificName, nationality and the three arrays by content; name, soundFile
     * and the resource ids are ignored, so two records that differ only in name are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BirdMedia Birds = (BirdMedia) o;

        if (id != null ? !id.equals(Birds.id) : Birds.id != null) return false;
        if (scientificName != null ? !scientificName.equals(Birds.scientificName) : Birds.scientificName != null)
            return false;
        if (nationality != null ? !nationality.equals(Birds.nationality) : Birds.nationality != null)
            return false;
        if (!Arrays.equals(image, Birds.image)) return false;
        if (!Arrays.equals(imageGrande, Birds.imageGrande)) return false;
        return Arrays.equals(sound, Birds.sound);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (scientificName != null ? scientificName.hashCode() : 0);
        result = 31 * result + (nationality != null ? nationality.hashCode() : 0);
        // Arrays.hashCode hashes the array's content and gives 0 for null, matching Arrays.equals
        // above so that equal objects share a hash.
        result = 31 * result + Arrays.hashCode(image);
        result = 31 * result + Arrays.hashCode(imageGrande);
        result = 31 * result + Arrays.hashCode(sound);
        return result;
    }

}
