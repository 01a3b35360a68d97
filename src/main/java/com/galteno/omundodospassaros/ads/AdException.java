package com.galteno.omundodospassaros.ads;

/**
 * Thrown when the banner size cannot be computed from the display.
 */

public class AdException extends Throwable {
    /**
     * Wraps a failure while reading the display metrics.
     */
    public AdException(Throwable throwable) {
        super(throwable);
    }
}
