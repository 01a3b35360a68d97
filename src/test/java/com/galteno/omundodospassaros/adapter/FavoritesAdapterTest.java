/*
 * Checks the favorites adapter. Rows bind bird names, and a confirmed delete removes the first
 * bird from the FavoritesDao store, the static FavoritesAdapter.favoritos list and the grid. The
 * static removeFavorite matches by name and leaves the list alone when no name matches.
 */
package com.galteno.omundodospassaros.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.audio.FavoritesDao;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesAdapterTest {

    /**
     * Maps favorites to their names so that lists can be compared with List.of.
     */
    private static List<String> names(List<BirdFavorite> birds) {
        List<String> names = new ArrayList<>();
        for (BirdFavorite bird : birds) {
            names.add(bird.name);
        }
        return names;
    }

    @Test
    public void bindsRowsAndConfirmedRemoveTakesTheBirdOut() {
        Activity activity = Fixtures.activity();
        FavoritesDao store = new FavoritesDao(activity);
        store.addFavorite(new BirdFavorite(Fixtures.media("1", "Sabiá")));
        store.addFavorite(new BirdFavorite(Fixtures.media("2", "Tucano")));
        FavoritesAdapter adapter = new FavoritesAdapter(store.getFavoritesWithId(), activity);
        // The same adapter is registered in AppState and set on the list, so code reaching it
        // through AppState sees this instance.
        AppState.favoritesAdapter = adapter;
        RecyclerView list = new RecyclerView(activity);
        // A two-column GridLayoutManager lays out both rows, so findViewById returns the first
        // one, Sabiá.
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(adapter);
        activity.setContentView(list);

        assertEquals("Sabiá", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        list.findViewById(R.id.ico_delete_forever).performClick();
        Fixtures.confirmDialog();

        // A new BirdFavorite built from equal media is checked, so isFavorite must match by
        // content, not by object identity.
        assertFalse(store.isFavorite(new BirdFavorite(Fixtures.media("1", "Sabiá"))));
        assertEquals(List.of("Tucano"), names(FavoritesAdapter.favoritos));
        // Tucano is now the first row, showing that the grid was refreshed after the removal.
        assertEquals("Tucano", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void removeFavoriteByNameLeavesTheListWhenAbsent() {
        // Constructing the adapter sets the static favoritos list to the one given; removeFavorite
        // then works on that static list.
        new FavoritesAdapter(new ArrayList<>(List.of(new BirdFavorite(Fixtures.media("1", "Sabiá")))), Fixtures.activity());
        // No favorite is named Arara, so the list is unchanged.
        FavoritesAdapter.removeFavorite(Fixtures.media("9", "Arara"));
        assertEquals(List.of("Sabiá"), names(FavoritesAdapter.favoritos));
        // Id 3 differs from the stored id 1, but the name Sabiá matches, so removal goes by name
        // and empties the list.
        FavoritesAdapter.removeFavorite(Fixtures.media("3", "Sabiá"));
        assertEquals(List.of(), names(FavoritesAdapter.favoritos));
    }
}
