/*
 * Checks that toggleFavorite adds a bird that is not a favorite and removes one that is, keeping
 * the store and the static FavoritesAdapter.favoritos list in step. The second test does this with
 * that list and the AppState adapter both null.
 */
package com.galteno.omundodospassaros.birdlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.adapter.FavoritesAdapter;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoritesManagerTest {

    @Test
    public void toggleAddsThenRemoves() {
        Activity activity = Fixtures.activity();
        AppState.favoritesAdapter = new FavoritesAdapter(new ArrayList<BirdFavorite>(), activity);
        FavoritesManager favorites = new FavoritesManager(activity);
        BirdFavorite bird = new BirdFavorite(Fixtures.media("1", "Sabiá"));

        favorites.toggleFavorite(bird);
        assertTrue(favorites.isFavorite(bird));
        assertEquals("Sabiá", FavoritesAdapter.favoritos.get(0).name);
        assertEquals("Sabiá", favorites.getFavorites().get(0).name);

        // A copy made with the BirdFavorite copy constructor still removes the bird, so favorites
        // match by content, not identity.
        favorites.toggleFavorite(new BirdFavorite(bird));
        assertFalse(favorites.isFavorite(bird));
        assertTrue(FavoritesAdapter.favoritos.isEmpty());
    }

    @Test
    public void toggleRemovesAStoredFavoriteBeforeTheFavoritesScreenExists() {
        Activity activity = Fixtures.activity();
        // Nulling both statics reproduces the state before the favorites screen exists; toggling
        // must then work on the stored favorites alone without failing.
        FavoritesAdapter.favoritos = null;
        AppState.favoritesAdapter = null;
        FavoritesManager favorites = new FavoritesManager(activity);
        BirdFavorite bird = new BirdFavorite(Fixtures.media("2", "Tucano"));

        favorites.toggleFavorite(bird);
        favorites.toggleFavorite(new BirdFavorite(bird));
        assertFalse(favorites.isFavorite(bird));
    }
}
