/*
 * Keeps the FAVORITOS table of favourite birds, matched by nome: adding inserts id, name,
 * scientific name and nationality, removing deletes by name, isFavorite tests for a row with that
 * name, and two readers list the rows. Most methods reuse the DatabaseHelper made in the
 * constructor; getFavorites builds its own. Errors inside the try blocks are only logged, so
 * callers see nothing, false, or the rows read so far.
 */
package com.galteno.omundodospassaros.audio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.database.DatabaseHelper;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.Named;

public class FavoritesDao {
    private Context context;
    private DatabaseHelper database;

    public FavoritesDao(Context context) {
        this.context = context;
        this.database = new DatabaseHelper(context);
    }

    /**
     * insert reports a rejected row by returning -1 rather than throwing, and that value is not
     * read here.
     */
    public void addFavorite(BirdFavorite Bird) {
        // The database is opened outside the try, so a failure to open reaches the caller. Once
        // open, the finally block closes it.
        SQLiteDatabase db = this.database.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("id", Bird.id);
            values.put("nome", Bird.getName());
            values.put("nomeCientifico", Bird.scientificName);
            values.put("nacionalidade", Bird.nationality);
            db.insert("FAVORITOS", null, values);
        } catch (Throwable e) {
            Log.d("[CANTOS BRASIL]", "Error while trying to get posts from database");
        } finally {
            db.close();
        }
    }

    /**
     * Deletes every favourite row with this name; the caller gets no count back.
     */
    public void removeFavorite(Bird Bird) {
        SQLiteDatabase db = this.database.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM FAVORITOS WHERE nome = ?", new Object[]{Bird.getName()});
        } catch (Throwable e) {
            Log.d("[CANTOS BRASIL]", "Error while trying to get posts from database");
        } finally {
            db.close();
        }
    }

    /**
     * Accepts any Named, since only getName is used. The result is true when at least one row has
     * that name and false on no match or any error.
     */
    public boolean isFavorite(Named Bird) {
        boolean ret = false;
        try {
            Cursor c = this.database.getReadableDatabase().rawQuery("SELECT nome FROM FAVORITOS WHERE nome = ?", new String[]{Bird.getName()});
            if (c.moveToFirst()) {
                ret = true;
            }
            c.close();
        } catch (Throwable e) {
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        }
        return ret;
    }

    /**
     * Sorted by nome. id is not selected, so the returned favourites carry only name, scientific
     * name and nationality.
     */
    public ArrayList<BirdFavorite> getFavorites() {
        ArrayList<BirdFavorite> todos = new ArrayList();
        try {
            SQLiteDatabase db = new DatabaseHelper(this.context).getReadableDatabase();
            Cursor c = db.rawQuery("SELECT  nome, nomeCientifico, nacionalidade   FROM FAVORITOS ORDER BY nome", null);
            if (c.moveToFirst()) {
                do {
                    BirdFavorite Bird = new BirdFavorite();
                    Bird.name = c.getString(0);
                    Bird.scientificName = c.getString(1);
                    Bird.nationality = c.getString(2);
                    todos.add(Bird);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Throwable e) {
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        }
        return todos;
    }

    /**
     * Same fields plus id. There is no ORDER BY, so rows come in whatever order SQLite returns
     * them.
     */
    public ArrayList<BirdFavorite> getFavoritesWithId() {
        ArrayList<BirdFavorite> todos = new ArrayList();
        try {
            Cursor c = this.database.getReadableDatabase().rawQuery("SELECT id, nome, nomeCientifico, nacionalidade   FROM FAVORITOS", null);
            if (c.moveToFirst()) {
                do {
                    BirdFavorite Bird = new BirdFavorite();
                    Bird.id = c.getString(0);
                    Bird.setName(c.getString(1));
                    Bird.scientificName = c.getString(2);
                    Bird.nationality = c.getString(3);
                    todos.add(Bird);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Throwable e) {
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        }
        return todos;
    }
}
