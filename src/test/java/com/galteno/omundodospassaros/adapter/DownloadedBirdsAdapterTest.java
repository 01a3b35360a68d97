/*
 * Checks that deleting a downloaded bird from its row, once the confirm dialog is accepted,
 * removes it from the database, from the adapter's static birds list and from the screen.
 */
package com.galteno.omundodospassaros.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.model.BirdFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadedBirdsAdapterTest {

    @Test
    public void confirmedDeleteRemovesTheBird() throws Exception {
        Activity activity = Fixtures.activity();
        DownloadDao dao = new DownloadDao(activity);
        dao.saveDownload(Fixtures.media("7", "Sabiá"));
        // The discarded FavoritesAdapter is built for its side effect: its constructor fills the
        // static FavoritesAdapter.favoritos, as FavoritesAdapterTest shows.
        new FavoritesAdapter(new ArrayList<BirdFavorite>(), activity);
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new DownloadedBirdsAdapter(dao.getAllDownloads(), activity));
        // Setting the list as the content view gives it a layout pass, so the row and its delete
        // icon exist to be clicked.
        activity.setContentView(list);

        list.findViewById(R.id.ico_delete_forever).performClick();
        // Fixtures.confirmDialog presses the confirm button of the dialog the click opened.
        Fixtures.confirmDialog();

        assertNull(dao.getDownloadByName("Sabiá"));
        assertEquals(0, DownloadedBirdsAdapter.birds.size());
        // With no rows left, the delete icon can no longer be found.
        assertNull(list.findViewById(R.id.ico_delete_forever));
    }
}
