/*
 * Holds a bird's identity, names, nationality and its sound and image references, and orders birds
 * alphabetically by name so lists of birds can be sorted.
 */
package com.galteno.omundodospassaros.model;

import java.io.Serializable;

/**
 * Base model for a bird; the sound and image resource ids default to 0 when not set.
 */
public class Bird implements Serializable, Comparable<Bird>, Named {
    public String id;
    public String name;
    public String scientificName;
    public String nationality;
    public String soundFile;
    public int soundRes;
    public int imageRes;

    public Bird() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String nome) {
        this.name = nome;
    }

    /**
     * Compares names with String.compareTo, so the ordering is case-sensitive and a null name on
     * either bird throws NullPointerException.
     */
    public int compareTo(Bird bird) {
        return this.getName().compareTo(bird.getName());
    }

    public int getImageRes() {
        return this.imageRes;
    }

    public int getSoundRes() {
        return this.soundRes;
    }

    public String getSoundFile() {
        return this.soundFile;
    }

}
