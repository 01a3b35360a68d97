/*
 * Gives types a common getName accessor; Bird implements it.
 */
package com.galteno.omundodospassaros.model;

public interface Named {

    String getName();
}
