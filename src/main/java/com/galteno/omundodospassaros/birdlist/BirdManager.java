package com.galteno.omundodospassaros.birdlist;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;
import com.galteno.omundodospassaros.adapter.DownloadedBirdsAdapter;
import com.galteno.omundodospassaros.audio.DatabaseException;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.audio.FavoritesDao;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

// Manipula as operações de adicionar e remover espécies de pássaros da lista do usuário

public class BirdManager {
    // Acesso ao banco de dados dos pássaros baixados
    private DownloadDao database;
    // Contexto da activity para acesso a recursos de UI
    private Activity activity;

    // Atrela a Activity ao gerenciador
    public BirdManager(Activity activity) {
        // Removals use these long-lived DAOs. addBird opens a fresh DownloadDao for each call
        // instead.
        this.database = new DownloadDao(activity);
        this.store = new FavoritesDao(activity);
        this.activity = activity;
    }

    // Inclui um pássaro no banco de dados local e atualiza a lista na tela
    public void addBird(BirdMedia bird) throws DatabaseException {
        // Verifica se o pássaro ainda não está salvo para evitar duplicidade
        if (new DownloadDao(activity).getDownloadByName(bird.getName()) == null) {
            // Salva o registro. Se der certo...
            if (new DownloadDao(activity).saveDownload(bird)) {
                // Adiciona o item à lista do adapter
                if (DownloadedBirdsAdapter.birds != null) {
                    // The in-memory list only changes after the save succeeds, which keeps the
                    // screen in step with the database.
                    DownloadedBirdsAdapter.birds.add(bird);
                }
                // Se o adapter existir, avisa o RecyclerView para recarregar a listagem
                if (AppState.downloadedBirdsAdapter != null) {
                    // The list is only refreshed when AppState.downloadedBirdsAdapter exists. If it is null,
                    // the list changes but the screen is not told.
                    AppState.downloadedBirdsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // Remove o pássaro dos downloads e dos favoritos
    public void removeBird(BirdMedia bird) {
        // Remove o registro dos downloads
        database.deleteDownload(bird);
        // Assegura que o registro correspondente também saia dos favoritos
        store.removeFavorite(bird);
        // Feedback por Snackbar
        SnackbarUtils.show(this.activity.findViewById(android.R.id.content), StringResources.getString(activity, "canto_removido"), Snackbar.LENGTH_LONG);
    }

    /**
     * This field is declared last but is set in the constructor before any use.
     */
    private FavoritesDao store;
}
