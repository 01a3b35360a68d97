package com.galteno.omundodospassaros.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FileEntry {
    public String fileName;

    /**
     * The key is optional; a missing or JSON-null "arquivo" leaves fileName null.
     */
    public FileEntry(JSONObject object) throws JSONException {
        if (!object.isNull("arquivo")) {
            fileName = object.getString("arquivo");
        }
    }
}
