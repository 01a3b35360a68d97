/*
 * Shows the paged list of available bird sounds in a two-column grid, with a banner ad and a
 * species search box above it. onCreateView creates the banner and wires the search box when
 * AppState.speciesNames is already loaded, or else starts ParseSpeciesListTask. It then calls
 * initViews, which binds the views and issues the first page request. Each loadNextPage call hands
 * a page URL to JsonLoadTask and advances page, and updateBirds merges a delivered page into
 * birds, the list given to the adapter. A search pick sets selectedBird and starts
 * DownloadImageTask, and openPlayer sends selectedBird to PlayActivity.
 */
package com.galteno.omundodospassaros.ui.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.adapter.AvailableBirdsAdapter;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.audio.SoundHelper;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.task.DownloadImageTask;
import com.galteno.omundodospassaros.task.JsonLoadTask;
import com.galteno.omundodospassaros.task.ParseSpeciesListTask;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.StringResources;

import app.text.decode.StringTableDecoder;

import java.util.ArrayList;

public class BannerViews extends Fragment {
    /**
     * Static, so it holds the banner from the most recent onCreateView of any instance, and
     * onResume loads or hides whichever banner that is.
     */
    public static AdView adView;
    /**
     * Static handle to the initial image progress bar, which is hidden as soon as the views are
     * bound.
     */
    public static ProgressBar progressImage;
    /**
     * Names of the birds in list order, rebuilt by updateBirds after each merge so that names[i]
     * matches the bird at index i.
     */
    private String[] names;
    private AutoCompleteTextView searchInput;
    private GridLayoutManager layoutManager;
    private AvailableBirdsAdapter birdsAdapter;
    private RecyclerView recyclerView;
    private SpinKitView spinner;
    /**
     * Birds from all pages loaded so far, without duplicates; this list object is the one passed
     * to the adapter in bindViews.
     */
    private ArrayList<BirdSound> birds = new ArrayList();
    /**
     * Armed by a user drag and cleared when a page load is requested, so one drag triggers at most
     * one load.
     */
    private Boolean loading = false;
    /**
     * Index of the next page to request; it starts at 0 and is advanced as soon as a request is
     * started, not when a response arrives.
     */
    private int page = 0;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItems;
    private View rootView;
    private BirdSound selectedBird;

    // Decodes this class's string table entry once at class load
    static {
        StringTableDecoder.decodeString(247);
    }

    /**
     * Must run after rootView is set, because bindViews looks views up in it. bindViews must also
     * come before setupRecycler, whose loadNextPage call uses spinner.
     */
    private void initViews() {
        this.bindViews();
        this.setupRecycler();
    }

    /**
     * Stores the tab index in the arguments bundle under a key taken from the string table.
     */
    public static BannerViews newInstance(int index) {
        BannerViews fragment = new BannerViews();
        Bundle args = new Bundle();
        args.putInt(StringTableDecoder.decodeString(239), index);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        // Two columns; the loadNextPage call at the end of this method requests page 0.
        this.layoutManager = new GridLayoutManager(this.requireContext(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user-started scroll arms paging, so layout passes
                // at the end of a short list do not trigger loads.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    BannerViews.this.loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position counts are refreshed on every scroll event before the end-of-list test.
                BannerViews.this.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                BannerViews.this.totalItems = layoutManager.getItemCount();
                BannerViews.this.visibleItemCount = layoutManager.getChildCount();
                // Request the next page once a user scroll reaches the end of the list
                if (BannerViews.this.loading.booleanValue() && BannerViews.this.firstVisibleItem + BannerViews.this.visibleItemCount == BannerViews.this.totalItems) {
                    // Clearing the flag before loading stops later scroll events of the same
                    // gesture from requesting more pages. For example, with 20 items, first
                    // visible 16 and 4 children, 16 + 4 == 20 triggers one load.
                    BannerViews.this.loading = false;
                    BannerViews.this.loadNextPage();
                }
            }
        });
        // Starts the first page load as soon as the recycler is ready.
        this.loadNextPage();
    }

    /**
     * Appends each bird not already present, using indexOf (and so equals) for the check. A null
     * or empty list changes nothing; for example, birds [A, B] plus [B, C] gives [A, B, C].
     */
    public void addBirds(ArrayList<BirdSound> birds) {
        if (birds != null && birds.size() > 0) {
            for (BirdSound newBird : birds) {
                if (!(this.birds.indexOf(newBird) != -1)) {
                    this.birds.add(newBird);
                }
            }
        }
    }

    /**
     * On a communication error, shows a dialog built from two string resources and leaves the list
     * unchanged. Otherwise it merges the page and refreshes names and the adapter. Any Throwable
     * is recorded in Crashlytics rather than thrown.
     */
    public void updateBirds(ArrayList<BirdSound> birds, boolean communicationError) {
        try {
            if (communicationError) {
                AlertDialogHelper dialog = new AlertDialogHelper() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        super.onClick(dialogInterface, which);
                        // The dialog's button only dismisses it; no new request is made.
                        dialogInterface.dismiss();
                    }
                };
                dialog.show(
                        StringResources.getString(this.getActivity(), StringTableDecoder.decodeString(244)),
                        StringResources.getString(this.getActivity(), StringTableDecoder.decodeString(245)),
                        this.getActivity()
                );
            } else {
                this.spinner.setVisibility(android.view.View.VISIBLE);
                this.addBirds(birds);
                // Rebuilt at the full merged size each time, so it stays index-aligned with birds.
                this.names = new String[this.birds.size()];
                int i = 0;
                for (Bird b : this.birds) {
                    this.names[i++] = b.name;
                }
                this.birdsAdapter.notifyDataSetChanged();
            }
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        // Sits after the try block, so the spinner is hidden on the error path, on the success
        // path and after a caught exception.
        this.spinner.setVisibility(android.view.View.GONE);
    }

    /**
     * Shows the spinner, then starts JsonLoadTask with a URL made of AppState.baseDir, a string
     * table entry and the page number. page is incremented right after, so the first call asks for
     * page 0 and the next for page 1.
     */
    public void loadNextPage() {
        this.spinner.setVisibility(android.view.View.VISIBLE);
        new JsonLoadTask(this).execute(new String[]{AppState.baseDir + StringTableDecoder.decodeString(243) + this.page});
        ++this.page;
    }

    public void bindViews() {
        (progressImage = this.rootView.findViewById(R.id.progressImageInicial)).setVisibility(android.view.View.GONE);
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view_layour_recycler_disponiveis);
        // The adapter receives this.birds, the same list that addBirds appends to.
        this.birdsAdapter = new AvailableBirdsAdapter(this.birds, this.getActivity());
        this.recyclerView.setAdapter(this.birdsAdapter);
        this.spinner = this.rootView.findViewById(R.id.spin_kit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_main_fragment_disponiveis, container, false);
        FrameLayout adFrameLayout = root.findViewById(R.id.adFrameLayout);
        // The banner is created on every view creation. It stays hidden while ad mode 2 is current;
        // otherwise it is loaded.
        BannerViews.adView = AdManager.createBanner(StringTableDecoder.decodeString(240), this.getActivity(), adFrameLayout);
        if (Config.adMode == 2) {
            if (BannerViews.adView != null) {
                BannerViews.adView.setVisibility(View.GONE);
            }
        } else {
            AdManager.loadBanner(BannerViews.adView, this.getActivity());
        }
        // rootView must be set before initViews below, which finds its views through it.
        this.rootView = root;
        this.searchInput = root.findViewById(R.id.autocompletePrincipal);
        // Without loaded species names, the search box gets no adapter during this view creation;
        // a snackbar is shown and ParseSpeciesListTask is started instead.
        if (AppState.speciesNames == null) {
            try {
                Snackbar.make(this.getActivity().findViewById(android.R.id.content), StringResources.getString(this.getActivity(), StringTableDecoder.decodeString(241)), Snackbar.LENGTH_LONG).show();
                new ParseSpeciesListTask(this.getActivity()).execute(new String[]{AppState.baseDir + StringTableDecoder.decodeString(242)});
            } catch (Throwable t) {
                // Failures of the snackbar or the task start are recorded, and a failure while
                // recording is swallowed so that view creation continues.
                try {
                    FirebaseCrashlytics.getInstance().recordException(t);
                } catch (Throwable ignored) {
                }
            }
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter(this.getActivity(), android.R.layout.select_dialog_item, AppState.speciesNames);
            // Suggestions appear after a single typed character.
            this.searchInput.setThreshold(1);
            this.searchInput.setAdapter(adapter);
            this.searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String selectedName = (String) adapterView.getItemAtPosition(i);
                    // Looks up the chosen name in AppState.species; the result is kept for
                    // openPlayer.
                    selectedBird = SoundHelper.findSoundByName(AppState.species, selectedName);
                    // Using THREAD_POOL_EXECUTOR lets the image download run in parallel instead
                    // of queuing behind other AsyncTasks on the default serial executor. The URL
                    // joins baseDir, two string table entries, the bird id and a third entry.
                    new DownloadImageTask(BannerViews.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppState.baseDir + StringTableDecoder.decodeString(233) + StringTableDecoder.decodeString(234) + selectedBird.id + StringTableDecoder.decodeString(235)});
                    // The keyboard is hidden only when the activity has a focused view; failures
                    // are recorded, not thrown.
                    if (BannerViews.this.getActivity().getCurrentFocus() != null) {
                        try {
                            InputMethodManager imm = (InputMethodManager) BannerViews.this.getActivity().getSystemService(StringTableDecoder.decodeString(236));
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } catch (Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);
                        }
                    }
                    // Confirms the choice with a snackbar whose text is a string resource, a
                    // string table entry and the chosen name.
                    Snackbar.make(BannerViews.this.getActivity().findViewById(android.R.id.content), StringResources.getString(BannerViews.this.getActivity(), StringTableDecoder.decodeString(237)) + StringTableDecoder.decodeString(238) + selectedName, Snackbar.LENGTH_LONG).show();
                }
            });
        }
        // Binding the views and starting the first page load come last, after rootView is
        // assigned.
        this.initViews();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Starts PlayActivity with selectedBird as an extra. selectedBird is set only by a search
     * pick, so before any pick it is null.
     */
    public void openPlayer() {
        Intent intent = new Intent(this.getActivity(), PlayActivity.class);
        intent.putExtra(StringTableDecoder.decodeString(246), this.selectedBird);
        this.getActivity().startActivity(intent);
        // Fade animations replace the default activity transition.
        this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the ad-mode check on every resume, so a change to Config.adMode takes effect
        // when the tab comes back. Unless mode 2 hides the banner, it is loaded again each time.
        if (Config.adMode == 2) {
            if (BannerViews.adView != null) {
                BannerViews.adView.setVisibility(View.GONE);
            }
        } else {
            AdManager.loadBanner(BannerViews.adView, this.getActivity());
        }
    }
}
