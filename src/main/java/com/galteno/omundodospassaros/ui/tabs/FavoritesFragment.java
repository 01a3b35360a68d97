/*
 * Shows the favourite bird sounds in a two-column grid, set up the same way as the downloads tab.
 * onCreateView inflates the layout and finds the recycler, then setupRecyclerView reads the
 * favourites from FavoritesDao.getFavoritesWithId once and attaches a FavoritesAdapter. That
 * adapter is stored in AppState.favoritesAdapter, replacing any adapter set by an earlier view.
 */
package com.galteno.omundodospassaros.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.decode.StringTableDecoder;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.adapter.FavoritesAdapter;
import com.galteno.omundodospassaros.audio.FavoritesDao;
import com.galteno.omundodospassaros.state.AppState;

public class FavoritesFragment extends Fragment {
    private RecyclerView recyclerView;
    private FavoritesAdapter adapter;

    // Decodes this class's string table entry once at class load
    static {
        StringTableDecoder.decodeString(232);
    }

    /**
     * Stores the tab index in the arguments bundle under a key from the string table.
     */
    public static FavoritesFragment newInstance(int index) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putInt(StringTableDecoder.decodeString(231), index);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.setLayoutManager(mLayoutManager);
        FavoritesDao favoritesDao = new FavoritesDao(this.getActivity());
        // The favourites are read once, when the view is created.
        this.adapter = new FavoritesAdapter(favoritesDao.getFavoritesWithId(), this.getActivity());
        // Replaced on each view creation, so AppState holds the adapter of the latest view.
        AppState.favoritesAdapter = this.adapter;
        this.recyclerView.setAdapter(this.adapter);
        // Vertical dividers separate rows of the two-column grid.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_main_fragment_favoritos, container, false);
        // Must be assigned before setupRecyclerView uses it.
        this.recyclerView = root.findViewById(R.id.recycler_view_layour_recycler);
        this.setupRecyclerView();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
