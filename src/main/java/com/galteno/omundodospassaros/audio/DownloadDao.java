/*
 * Stores downloaded birds, with two images and a sound, in TABLE_BAIXADO and reads them back as
 * BirdMedia objects. Each method opens its own connection through a new DatabaseHelper. Lookups
 * and deletes match on the nome column, not on id. saveDownload reports a failure to Crashlytics
 * and then throws DatabaseException. The read and delete methods report and log instead, and
 * return an empty or partial list, null, or false.
 */
package com.galteno.omundodospassaros.audio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.database.DatabaseHelper;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdMedia;

public class DownloadDao {
    private Context context;

    public DownloadDao(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the insert ran; every failure ends as a thrown DatabaseException, so
     * false is never returned. Both image arrays must hold decodable images: a null array throws
     * at its length read, and that also becomes DatabaseException.
     */
    public boolean saveDownload(BirdMedia bird) throws DatabaseException {
        SQLiteDatabase db = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;

            // decodeByteArray returns null for bytes it cannot decode, which makes the compress
            // call below throw and sends the save into the catch block.
            Bitmap imgGrande = BitmapFactory.decodeByteArray(bird.getImageGrande(), 0, bird.getImageGrande().length, options);

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inMutable = true;
            Bitmap img = BitmapFactory.decodeByteArray(bird.image, 0, bird.image.length, options2);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoding at quality 100 means the stored bytes are fresh JPEG data, not the bytes
            // passed in.
            imgGrande.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            ByteArrayOutputStream baosPeq = new ByteArrayOutputStream();
            img.compress(Bitmap.CompressFormat.JPEG, 100, baosPeq);

            db = new DatabaseHelper(this.context).getWritableDatabase();
            // The statement has no conflict clause, so if the table enforces a unique column, a
            // repeated insert makes executeInsert throw and the caller gets DatabaseException.
            SQLiteStatement sqlINSERT = db.compileStatement("INSERT INTO TABLE_BAIXADO (id, nome, nomeCientifico, nacionalidade, image,imageGrande, sound) VALUES(?,?,?,?,?,?,?)");
            sqlINSERT.clearBindings();
            sqlINSERT.bindString(1, bird.id);
            sqlINSERT.bindString(2, bird.name);
            sqlINSERT.bindString(3, bird.scientificName);
            sqlINSERT.bindString(4, bird.nationality);
            // The large image goes into the image column and the small one into imageGrande. The
            // readers below load column image into setImageGrande and imageGrande into image, so
            // both sides must be changed together.
            sqlINSERT.bindBlob(5, baos.toByteArray());
            sqlINSERT.bindBlob(6, baosPeq.toByteArray());
            // bindString and bindBlob reject null values, so a null name, id or sound also aborts
            // the save with DatabaseException.
            sqlINSERT.bindBlob(7, bird.sound);
            sqlINSERT.executeInsert();
            db.close();
        } catch (Throwable e) {
            // The finally block closes the database before the wrapped exception leaves the
            // method; Crashlytics receives the original throwable first.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw new DatabaseException(e);
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        if (db != null) {
            db.close();
        }
        return true;
    }

    /**
     * Rows come back sorted by nome. Rows are added as they are read, so an error partway through
     * returns the entries already built rather than an empty list.
     */
    public ArrayList<BirdMedia> getAllDownloads() {
        ArrayList<BirdMedia> todos = new ArrayList();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = new DatabaseHelper(this.context).getReadableDatabase();
            c = db.rawQuery("SELECT id, nome,nomeCientifico, nacionalidade, image,imageGrande, sound FROM TABLE_BAIXADO ORDER BY nome", null);
            // moveToFirst is false on an empty table, so the method returns an empty list, never
            // null.
            if (c.moveToFirst()) {
                do {
                    BirdMedia media = new BirdMedia();
                    media.id = c.getString(0);
                    media.setName(c.getString(1));
                    media.scientificName = c.getString(2);
                    media.nationality = c.getString(3);
                    // Index 4 is the image column, which saveDownload filled with the large image,
                    // so each slot receives what was saved for it.
                    media.setImageGrande(c.getBlob(4));
                    media.image = c.getBlob(5);
                    media.setSound(c.getBlob(6));
                    todos.add(media);
                } while (c.moveToNext());
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return todos;
    }

    /**
     * Every row whose nome equals the bird's name is removed. The result is true when at least one
     * row went, and false when none matched or the delete failed.
     */
    public boolean deleteDownload(Bird Bird) {
        boolean ret = false;
        try {
            // The delete runs as a statement so that the number of removed rows can be read.
            SQLiteDatabase db = new DatabaseHelper(this.context).getWritableDatabase();
            SQLiteStatement sqlDELETE = db.compileStatement("DELETE FROM TABLE_BAIXADO WHERE nome = ?");
            sqlDELETE.bindString(1, Bird.getName());
            ret = sqlDELETE.executeUpdateDelete() > 0;
            db.close();
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        }
        return ret;
    }

    /**
     * Only the first row with that exact name is read. The result is null when no row matches or
     * any step throws.
     */
    public BirdMedia getDownloadByName(String name) {
        BirdMedia media = null;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = new DatabaseHelper(this.context).getWritableDatabase();
            c = db.rawQuery("SELECT id, nome,nomeCientifico, nacionalidade, image ,imageGrande,sound FROM TABLE_BAIXADO WHERE  nome = ?", new String[]{name});
            if (c.moveToFirst()) {
                media = new BirdMedia();
                media.id = c.getString(0);
                media.setName(c.getString(1));
                media.scientificName = c.getString(2);
                media.nationality = c.getString(3);
                media.setImageGrande(c.getBlob(4));
                media.image = c.getBlob(5);
                media.setSound(c.getBlob(6));
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e.getMessage()));
            }
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return media;
    }
}
