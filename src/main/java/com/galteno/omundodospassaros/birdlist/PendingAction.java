package com.galteno.omundodospassaros.birdlist;

// Classe sem implementação

public class PendingAction {
    // Sem implementação: a chamada lança NullPointerException
    public void execute() {
        // "throw null" always ends in a NullPointerException.
        throw null;
    }
}
