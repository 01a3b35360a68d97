package com.galteno.omundodospassaros.model;

public class BirdDetail extends Bird {
    /**
     * Adds an ordering key plus description and translation text to a Bird.
     */
    public int sortOrder;
    public String description;
    public String translation;
}
