package com.galteno.omundodospassaros.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base model for a bird; rank and count default to 0 when not set.
 */
public class Bird implements Serializable, Comparable<Bird>, Named {
    public String id;
    public String name;
    public String scientificName;
    public String nationality;
    public String soundFile;
    public int rank;
    public int count;

    public Bird() {
        new ArrayList<>();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String nome) {
        this.name = nome;
    }

    /**
     * Orders by name; a null name on this object throws NullPointerException.
     */
    public int compareTo(Bird bird) {
        return this.getName().compareTo(bird.getName());
    }

    public int getCount() {
        return this.count;
    }

    public int getRank() {
        return this.rank;
    }

    public String getSoundFile() {
        return this.soundFile;
    }

}
