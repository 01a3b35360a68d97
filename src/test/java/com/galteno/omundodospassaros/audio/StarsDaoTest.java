/*
 * Checks StarsDao, which reads the ESTRELAS table of a dd/MM/yyyy date and an exibir flag of "S"
 * or "N". The tests insert or update rows directly with SQL through DatabaseHelper. They then
 * check how hasStars, shouldShowAgain, isHidden and markAsSeen read or change those rows.
 */
package com.galteno.omundodospassaros.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StarsDaoTest {

    @Test
    public void anEmptyTableShowsNothingAndMarkingSeenFlagsTheRow() {
        Activity activity = Fixtures.activity();
        StarsDao stars = new StarsDao(activity);
        // With no row, both report false, so an empty table never brings the prompt back.
        assertFalse(stars.hasStars());
        assertFalse(stars.shouldShowAgain());

        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        db.execSQL("INSERT INTO ESTRELAS (data, exibir) VALUES (?, ?)", new Object[]{"01/01/2020", "S"});
        assertTrue(stars.hasStars());

        stars.markAsSeen();
        // A new DatabaseHelper opens the same database, so the flag written by markAsSeen is
        // visible here.
        Cursor c = new DatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT exibir FROM ESTRELAS", null);
        c.moveToFirst();
        assertEquals("N", c.getString(0));
        c.close();
    }

    @Test
    public void onlyADateOlderThanADayShowsThePromptAgain() {
        Activity activity = Fixtures.activity();
        StarsDao stars = new StarsDao(activity);
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        // Today's date in the same dd/MM/yyyy pattern is less than a day old, so the prompt is not
        // due.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        db.execSQL("INSERT INTO ESTRELAS (data, exibir) VALUES (?, ?)", new Object[]{today, "S"});
        assertFalse(stars.shouldShowAgain());

        // Moving the stored date far into the past makes it older than a day, so shouldShowAgain
        // becomes true.
        db.execSQL("UPDATE ESTRELAS SET data = ?", new Object[]{"01/01/2020"});
        assertTrue(stars.shouldShowAgain());
    }

    @Test
    public void onlyARowFlaggedNIsHidden() {
        Activity activity = Fixtures.activity();
        StarsDao stars = new StarsDao(activity);
        SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
        db.execSQL("INSERT INTO ESTRELAS (data, exibir) VALUES (?, ?)", new Object[]{"01/01/2020", "S"});
        // A row flagged "S" is not hidden; only after markAsSeen writes "N" is it.
        assertFalse(stars.isHidden());

        stars.markAsSeen();
        assertTrue(stars.isHidden());
    }
}
