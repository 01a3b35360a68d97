package com.galteno.omundodospassaros.birdlist;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;
import com.galteno.omundodospassaros.adapter.FavoritesAdapter;
import com.galteno.omundodospassaros.audio.FavoritesDao;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.Named;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;

// Gerencia a lista de favoritos dos usuários

public class FavoritesManager {

    // Atividade ativa, usada para o banco de dados e resources
    private Activity activity;
    // Acesso ao armazenamento dos favoritos
    private FavoritesDao store;

    // Vincula o gerenciador à activity e instancia o acesso à tabela de favoritos
    public FavoritesManager(Activity activity){
        this.activity = activity;
        this.store = new FavoritesDao(activity);
    }

    // Insere o registro via store e avisa a interface gráfica via Snackbar
    private void addFavorite(BirdFavorite favorite){
        store.addFavorite(favorite);
        SnackbarUtils.show(activity.findViewById(android.R.id.content), StringResources.getString(activity, "passaro_adicionado"), Snackbar.LENGTH_LONG);
    }

    // Remove do banco e da lista visível em AppState.favoritesAdapter via índice
    private void removeFavorite(Bird bird){
        // Varre a lista em memória do adapter de favoritos para saber em qual linha o pássaro está
        int rank = 0;
        // A lista e o adapter só existem depois que a tela de favoritos foi montada
        if (FavoritesAdapter.favoritos != null && AppState.favoritesAdapter != null) {
            // If no name matches, rank ends equal to the list size. The remove below then throws
            // IndexOutOfBoundsException.
            for (BirdFavorite favorite : FavoritesAdapter.favoritos) {
                // Compara pelo nome
                if (favorite.name.equals(bird.name)) break;
                // rank counts the entries before the first match, so a duplicate name only finds the
                // first one.
                rank++;
            }
            // Remove o elemento da lista em memória
            FavoritesAdapter.favoritos.remove(rank);
            // Avisa o RecyclerView do item removido e dos índices que mudaram
            AppState.favoritesAdapter.notifyItemRemoved(rank);
            // This passes the start index and the count of items from there to the end. For
            // example, removing index 2 of 5 passes (2, 2).
            AppState.favoritesAdapter.notifyItemRangeChanged(rank, FavoritesAdapter.favoritos.size() - rank);
        }

        // Apaga o registro no banco depois de atualizar a interface
        store.removeFavorite(bird);

        // Avisa ao usuário que a operação de remoção funcionou
        SnackbarUtils.show(activity.findViewById(android.R.id.content), StringResources.getString(activity, "canto_removido_favorito"), Snackbar.LENGTH_LONG);
    }

    // Alterna: remove se estiver salvo, ou adiciona se for inédito
    public void toggleFavorite(BirdFavorite favorite) {
        // consulta o banco para decidir o caminho da lógica
        if (store.isFavorite(favorite)) {
            removeFavorite(favorite);
        } else {
            addFavorite(favorite);
            // Adiciona o item à lista do adapter
            if (FavoritesAdapter.favoritos != null) {
                // The row is appended to the in-memory list after being stored, so its position
                // follows the database insert order.
                FavoritesAdapter.favoritos.add(favorite);
            }
            // Se o adapter existir, avisa o RecyclerView para recarregar a listagem
            if (AppState.favoritesAdapter != null) {
                AppState.favoritesAdapter.notifyDataSetChanged();
            }
        }
    }

    // Retorna se aquele item está nos favoritos
    public boolean isFavorite(Named named){
        // The check reads the store, not the in-memory adapter list.
        return store.isFavorite(named);
    }

    // Lê a lista completa de favoritos
    public ArrayList<BirdFavorite> getFavorites() {
        // This builds a new DAO on each call instead of reusing the store field.
        return new FavoritesDao(activity).getFavoritesWithId();
    }
}
