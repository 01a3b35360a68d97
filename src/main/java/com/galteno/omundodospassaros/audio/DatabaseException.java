/*
 * Checked exception that DownloadDao.saveDownload throws, wrapping whatever failure stopped the
 * save.
 */
package com.galteno.omundodospassaros.audio;

public class DatabaseException extends Exception {
    public DatabaseException(Throwable e) {
        super(e);
    }
}
