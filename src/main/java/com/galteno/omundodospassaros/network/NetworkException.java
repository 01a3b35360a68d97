package com.galteno.omundodospassaros.network;

// Exceção que agrupa e repassa falhas de conexão

public class NetworkException extends Exception {
    // Recebe o Throwable original e o repassa como causa
    public NetworkException(Throwable cause) {
        // The original exception stays available through getCause().
        super(cause);
    }
}
