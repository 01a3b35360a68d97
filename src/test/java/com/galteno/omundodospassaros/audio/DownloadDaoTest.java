/*
 * Checks that DownloadDao lists saved downloads sorted by name, finds one by its exact name, and
 * returns null for a name never saved.
 */
package com.galteno.omundodospassaros.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.model.BirdMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {

    @Test
    public void listsByNameAndFindsByName() throws Exception {
        Activity activity = Fixtures.activity();
        DownloadDao dao = new DownloadDao(activity);
        // Tucano is saved before Arara, so the order read back comes from sorting by name, not
        // from insertion.
        dao.saveDownload(Fixtures.media("2", "Tucano"));
        dao.saveDownload(Fixtures.media("5", "Arara"));

        List<BirdMedia> all = dao.getAllDownloads();
        assertEquals("Arara", all.get(0).name);
        assertEquals("Tucano", all.get(1).name);
        assertEquals("2", dao.getDownloadByName("Tucano").id);
        assertNull(dao.getDownloadByName("Sabiá"));
    }
}
