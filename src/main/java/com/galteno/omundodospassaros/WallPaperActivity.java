/*
 * Shows wallpapers in a three-column grid and loads them in pages as the user scrolls. fetchPage
 * shows the spinner and runs FetchWallpapersTask on the thread pool. showWallpapers merges a
 * result into the wallpapers list without duplicates, creates the adapter on first use and hides
 * the spinner. setupPaging adds a scroll listener that requests the next page once a drag reaches
 * the end of the list, and also fetches the first page right away.
 */
package com.galteno.omundodospassaros;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.adapter.WallpaperAdapter;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.model.FileEntry;
import com.galteno.omundodospassaros.task.FetchWallpapersTask;

import java.util.ArrayList;

public class WallPaperActivity extends BaseActivity {


    public static AdView adView;
    public int page;
    private ArrayList<FileEntry> wallpapers = new ArrayList<>();
    private int firstVisibleItem;
    private int totalItemCount;
    private int visibleItemCount;
    private WallpaperAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a drag starts and cleared when a fetch is triggered, so each drag causes at most
     * one fetch.
     */
    private Boolean loadingMore = false;
    private SpinKitView loadingSpinner;

    private void fetchPage() {
        loadingSpinner.setVisibility(View.VISIBLE);
        FetchWallpapersTask task = new FetchWallpapersTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"", "", ""});
    }

    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_layour_recycler_imagens);
        loadingSpinner = (SpinKitView) findViewById(R.id.spin_kit);

        layoutManager = new GridLayoutManager(WallPaperActivity.this, 3);
    }

    /**
     * Keeps entries in order of first arrival and skips any entry already present by equals. For
     * example, [a, b] merged with [b, c] gives [a, b, c]. Each lookup scans the whole list.
     */
    public void addUnique(ArrayList<FileEntry> list) {
        if (list != null && list.size() > 0)
            for (FileEntry file : list) {
                int index = wallpapers.indexOf(file);
                if (index == -1) {
                    wallpapers.add(file);
                }
            }
    }

    /**
     * The layout manager and adapter are attached only once, when the first non-null result
     * arrives. Later pages reuse the adapter, which was given the wallpapers list, and
     * notifyDataSetChanged redraws the grid. Failures while updating are swallowed, and the
     * spinner is hidden either way.
     */
    public void showWallpapers(ArrayList<FileEntry> files) {
        if (files == null) {
            return;
        }

        try {
            addUnique(files);
            if (adapter == null) {
                adapter = new WallpaperAdapter(wallpapers, WallPaperActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }

            adapter.notifyDataSetChanged();
        } catch (Throwable ex) {

        }

        loadingSpinner.setVisibility(View.GONE);
    }

    public int getPage() {
        return page;
    }

    public SpinKitView getLoadingSpinner() {
        return loadingSpinner;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setupPaging() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    loadingMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();
                // The end is reached when the first visible position plus the number of visible
                // children equals the item count. With 12 items, first visible 9 and 3 children, 9
                // + 3 = 12 triggers a fetch.
                if (loadingMore)
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {

                        loadingMore = false;
                        fetchPage();
                    }
            }
        });

        // Loads the first page without waiting for a scroll.
        fetchPage();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        // A result for request 500 whose "result" extra is "sair" closes this screen too.
        if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                final String result = intent.getStringExtra("result");
                if (result.equals("sair")) {
                    finish();

                }

            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        adView = (AdView) findViewById(R.id.adView);
        initDeviceId();
        wallpapers = new ArrayList<>();

        // Paging starts from page 0 each time the activity is created.
        setPage(0);

        final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // initViews must run before setupPaging, which uses the recycler view, the layout manager
        // and the spinner.
        initViews();
        setupPaging();

        setToolbarFont(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Config.adMode == 2) {
            adView.setVisibility(View.GONE);
        } else {
            AdManager.loadBanner(adView, WallPaperActivity.this);
        }
        // Redraws the grid from the current list each time the screen resumes.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
