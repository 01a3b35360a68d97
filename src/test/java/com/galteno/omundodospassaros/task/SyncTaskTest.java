/*
 * Checks SyncTask, which writes ambient-sound items and their licence lines through the store in
 * AppState.ambientSoundStore. The test loads the items offered when nothing is stored, enables the
 * fifth, and adds one with three licence lines. It runs the task to completion, then reads the
 * licences and the enabled flags back. licenses is also used by AmbientSoundStoreTest.
 */
package com.galteno.omundodospassaros.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.audio.AmbientSoundStore;
import com.galteno.omundodospassaros.database.DatabaseHelper;
import com.galteno.omundodospassaros.model.BirdViewHolder;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {

    /** The licence lines stored for an item, each as "text|is_link". */
    public static List<String> licenses(Activity activity, long id) {
        List<String> lines = new ArrayList<>();
        Cursor c = new DatabaseHelper(activity).getReadableDatabase().rawQuery(
                "SELECT linha_licenca, is_link FROM LICENCA_SONS_ADICIONAIS_PADRAO WHERE id_item_padrao = ?",
                new String[]{Long.toString(id)});
        while (c.moveToNext()) {
            // is_link is read as an int, so a link line reads as 1 and a text line as 0.
            lines.add(c.getString(0) + "|" + c.getInt(1));
        }
        c.close();
        return lines;
    }

    @Test
    public void storesItemsWithTheirLicencesAndLoadItemsReadsTheFlagsBack() throws Exception {
        Activity activity = Fixtures.activity();
        AppState.ambientSoundStore = new AmbientSoundStore(activity);
        // A fresh database holds no sounds, which fixes the starting state before the task writes
        // anything.
        assertFalse(AppState.ambientSoundStore.hasAnySounds());
        ArrayList<BirdViewHolder> items = AppState.ambientSoundStore.loadItems();
        // Enabling item 4 and leaving item 5 off lets the reload below show that the flag is
        // stored per item.
        items.get(4).setEnabled(true);
        // The new item has id -20; its three licence strings are a bare link, text followed by a
        // link, and plain text.
        items.add(new BirdViewHolder(-20, "Chuva forte", "chuva_forte", false, "chuva", null, null, null, null, null,
                new String[]{"[http://sons.example/a]", "Gravado por Ana [http://sons.example/b]", "Licença livre"}));

        // THREAD_POOL_EXECUTOR runs the work on a real thread, and get blocks up to 10 s for it to
        // finish.
        new SyncTask(activity, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(10, TimeUnit.SECONDS);

        assertTrue(AppState.ambientSoundStore.hasAnySounds());
        // Trace: the bare link gives one link row, the "Gravado por Ana" line gives a text row and
        // then a link row, and the plain line gives one text row, four rows in all.
        assertEquals(List.of("http://sons.example/a|1", "Gravado por Ana|0", "http://sons.example/b|1", "Licença livre|0"),
                licenses(activity, -20));
        // A new store instance is used, so the flags come from what SyncTask wrote to the
        // database.
        ArrayList<BirdViewHolder> loaded = new AmbientSoundStore(activity).loadItems();
        assertTrue(loaded.get(4).isEnabled());
        assertFalse(loaded.get(5).isEnabled());
    }
}
