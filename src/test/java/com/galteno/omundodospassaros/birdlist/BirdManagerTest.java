/*
 * Checks that BirdManager.addBird saves a bird to the downloads database with its id, images and
 * sound intact. It also checks that the same object is put into the static list of the
 * DownloadedBirdsAdapter registered in AppState.
 */
package com.galteno.omundodospassaros.birdlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.adapter.DownloadedBirdsAdapter;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BirdManagerTest {

    @Test
    public void addBirdStoresItAndAddsItToTheList() throws Exception {
        Activity activity = Fixtures.activity();
        // An adapter with an empty list is registered first, so the added bird becomes element 0
        // of the static list.
        AppState.downloadedBirdsAdapter = new DownloadedBirdsAdapter(new ArrayList<BirdMedia>(), activity);
        BirdMedia bird = Fixtures.media("7", "Sabiá");

        new BirdManager(activity).addBird(bird);

        BirdMedia stored = new DownloadDao(activity).getDownloadByName("Sabiá");
        assertEquals("7", stored.id);
        // Byte 0 of the large image and byte 1 of the small image are checked against the two JPEG
        // start-marker bytes, 0xFF and 0xD8.
        assertEquals((byte) 0xFF, stored.getImageGrande()[0]);
        assertEquals((byte) 0xD8, stored.image[1]);
        assertArrayEquals(bird.sound, stored.sound);
        // assertSame shows that the list holds the caller's object, not a copy read back from the
        // database.
        assertSame(bird, DownloadedBirdsAdapter.birds.get(0));
    }
}
