package com.galteno.omundodospassaros.config;

import app.text.decode.StringTableDecoder;

/**
 * Static configuration defaults set once when the class is loaded.
 */
public class Config {
    public static boolean debugLogging;
    public static int adMode;
    public static int columns;
    /**
     * Back presses on the player before it may show an interstitial.
     */
    public static int SPLASH_INTERSTITIAL_ACTIVATION = 3;

    static {
        StringTableDecoder.decodeString(32);
        StringTableDecoder.decodeString(33);
        StringTableDecoder.decodeString(34);
        StringTableDecoder.decodeString(35);
        StringTableDecoder.decodeString(36);
        StringTableDecoder.decodeString(37);
        StringTableDecoder.decodeString(38);
        StringTableDecoder.decodeString(39);
        debugLogging = false;
        StringTableDecoder.decodeString(40);
        adMode = 0;
        // Defaults are ad mode 0 and a grid of 4 columns.
        columns = 4;
    }
}
