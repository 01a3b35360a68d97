/*
 * Shows the downloaded bird sounds in a two-column grid. onCreateView inflates the layout and
 * finds the recycler, then setupRecyclerView reads all downloads from DownloadDao once and builds
 * the adapter. That adapter is also published in AppState.downloadedBirdsAdapter so other code can
 * reach it, while the list itself is read only when the view is created.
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
import com.galteno.omundodospassaros.adapter.DownloadedBirdsAdapter;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.state.AppState;

public class DownloadedFragment extends Fragment {
    private RecyclerView recyclerView;
    private DownloadedBirdsAdapter adapter;

    // Decodes this class's string table entry once at class load
    static {
        StringTableDecoder.decodeString(225);
    }

    /**
     * Stores the tab index in the arguments bundle under a key from the string table.
     */
    public static DownloadedFragment newInstance(int index) {
        DownloadedFragment fragment = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putInt(StringTableDecoder.decodeString(224), index);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // Two-column grid; the vertical divider added below is drawn between rows only.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.setLayoutManager(mLayoutManager);
        // A new DAO is created on each setup; its downloads are read once here and handed to the
        // adapter.
        DownloadDao downloadDao = new DownloadDao(this.getActivity());
        this.adapter = new DownloadedBirdsAdapter(downloadDao.getAllDownloads(), this.getActivity());
        // Overwritten on each view creation, so AppState points at the adapter of the most recent
        // view.
        AppState.downloadedBirdsAdapter = this.adapter;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_main_fragment_baixados, container, false);
        // recyclerView must be found before setupRecyclerView, which uses it.
        this.recyclerView = root.findViewById(R.id.recycler_view_layour_recycler);
        this.setupRecyclerView();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
