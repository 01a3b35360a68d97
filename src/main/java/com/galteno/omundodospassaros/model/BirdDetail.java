package com.galteno.omundodospassaros.model;

/**
 * Adds a background drawable id, a link address and translation text to a Bird.
 */
public class BirdDetail extends Bird {
    public int backgroundRes;
    public String linkUrl;
    public String translation;
}
