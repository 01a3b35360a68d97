/*
 * Reads and updates the ESTRELAS table; the readers look only at its first row, taking a date from
 * the data column and a flag from the third column. hasStars tests for any row, markAsSeen sets
 * exibir to N on every row, and isHidden checks the flag. shouldShowAgain combines these with the
 * age of the date. The three boolean readers log errors and return false; markAsSeen logs and
 * carries on.
 */
package com.galteno.omundodospassaros.audio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.database.DatabaseHelper;

public class StarsDao {
    /**
     * Stored dates must match day/month/year text; parsing yields local midnight of that day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private DatabaseHelper database;

    public StarsDao(Context context) {
        this.database = new DatabaseHelper(context);
    }

    /**
     * True when ESTRELAS has at least one row; false when it is empty or the query fails.
     */
    public boolean hasStars() {
        Throwable th;
        boolean ret = false;
        try {
            Cursor c = this.database.getReadableDatabase().rawQuery("SELECT * FROM ESTRELAS", new String[0]);
            if (c.moveToFirst()) {
                ret = true;
            }
            c.close();
        } catch (Throwable e) {
            th = e;
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(th.getMessage()));
            }
            return ret;
        }
        return ret;
    }

    /**
     * Updates every row, not just the first.
     */
    public void markAsSeen() {
        SQLiteDatabase db = this.database.getWritableDatabase();
        try {
            db.execSQL("UPDATE ESTRELAS  SET exibir = 'N'");
        } catch (Throwable e) {
            Log.d("[CANTOS BRASIL]", "Error while trying to get posts from database");
        } finally {
            db.close();
        }
    }

    /**
     * Returns true when the stored date is at least a day old and the row is not flagged N.
     */
    public boolean shouldShowAgain() {
        if (!hasStars()) {
            return false;
        }
        boolean ret = false;
        try {
            Cursor c = this.database.getReadableDatabase().rawQuery("SELECT data FROM ESTRELAS", new String[0]);
            if (c.moveToFirst()) {
                try {
                    // A date stored today parses to today's midnight, so diff stays under 24 hours
                    // until the next midnight.
                    Date d = this.dateFormat.parse(c.getString(0));
                    long diff = new Date().getTime() - d.getTime();
                    // DAYS.convert truncates, so 23 hours gives 0 and 25 hours gives 1. A future
                    // date gives a negative diff and stays false. isHidden runs only after the age
                    // test passes.
                    if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) >= 1 && !isHidden()) {
                        ret = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            c.close();
        } catch (Throwable e3) {
            if (Config.debugLogging) {
                Log.e("[CANTOS BRASIL]", String.valueOf(e3.getMessage()));
            }
            return ret;
        }
        return ret;
    }

    /**
     * Returns true when the row is flagged N; an empty table returns false.
     */
    public boolean isHidden() {
        boolean ret = false;
        try {
            Cursor c = this.database.getReadableDatabase().rawQuery("SELECT * FROM ESTRELAS", new String[0]);
            // A null in the third column makes equals throw inside the try, so the method returns
            // false.
            if (c.moveToFirst() && c.getString(2).equals("N")) {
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
}
