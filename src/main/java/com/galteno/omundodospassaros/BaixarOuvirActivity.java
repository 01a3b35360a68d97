/*
 * Lists bird sounds passed in by the starting intent, lets the user pick one through an
 * autocomplete search box, and opens PlayActivity for that bird. onCreate turns the
 * "cantos_extras" array into downloadedBirds and gives their names to the search adapter. A
 * suggestion click maps the name back to a list index in openBirdByName, and openBird launches
 * playback with that entry. Each time the screen resumes, a banner ad is either loaded or hidden,
 * depending on Config.adMode.
 */
package com.galteno.omundodospassaros;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.galteno.omundodospassaros.ads.AdManager;
import com.galteno.omundodospassaros.audio.SoundListUtils;
import com.galteno.omundodospassaros.birdlist.PendingAction;
import com.galteno.omundodospassaros.config.Config;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class BaixarOuvirActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private AutoCompleteTextView searchField;
    private PendingAction selectionListener;

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The pending action, if one is set, runs after the default back handling has already been
        // done.
        super.onBackPressed();
        final PendingAction selectionListener = this.selectionListener;
        if (selectionListener != null) {
            selectionListener.execute();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baixar_ouvir);

        final RecyclerView recyclerViewBaixados = (RecyclerView) findViewById(R.id.recycler_view_layour_recycler_disponiveis);
        final SpinKitView spinner = (SpinKitView) findViewById(R.id.spin_kit);
        searchField = (AutoCompleteTextView) findViewById(R.id.autocompletePrincipal);
        bannerAd = (AdView) findViewById(R.id.adView);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarFont(toolbar);

        final Bundle inextras = getIntent().getExtras();
        Object cantos = null;
        if (inextras != null) {
            cantos = inextras.get("cantos_extras");
        }

        // Without the extra, downloadedBirds stays null, no adapter is set, and the search box
        // offers no suggestions; a non-null extra must be an Object[] or the cast throws.
        if (cantos != null) this.downloadedBirds = SoundListUtils.toSoundList((Object[]) cantos);
        if (downloadedBirds != null) {
            final BirdSound[] birds = new BirdSound[downloadedBirds.size()];
            birdNames = new String[downloadedBirds.size()];
            int i = 0;
            for (BirdSound passaro : downloadedBirds) {
                birds[i] = passaro;
                birdNames[i] = passaro.name;
                i++;
            }
            searchField.setAdapter(new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, birdNames));
        }

        // Scroll flags of 0 keep the toolbar fixed instead of letting it scroll away with the
        // content.
        final AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        p.setScrollFlags(0);

        final LinearLayout bar = (LinearLayout) findViewById(R.id.linearBar);

        searchField.setDropDownBackgroundResource(R.color.white);
        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
                if (BaixarOuvirActivity.this.selectionListener != null) {
                    BaixarOuvirActivity.this.selectionListener.execute();
                    return;
                }
                // The clicked row's text is used rather than pos, because pos counts rows in the
                // filtered suggestion list, not entries in downloadedBirds.
                final TextView text = (TextView) v;
                if (pos >= 0) {
                    openBirdByName(text.getText().toString());
                }
            }
        });
    }

    /**
     * bannerAd is assigned in onCreate, which runs before this method, so it is set by the time it
     * is used here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // In ad mode 2 the banner is hidden instead of loaded.
        if (Config.adMode == 2)
            bannerAd.setVisibility(View.GONE);
        else
            AdManager.loadBanner(bannerAd, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private ArrayList<BirdSound> availableBirds = new ArrayList<>();


    public void openBird(final int posicao, boolean mostrarBaixar) {
        try {

            // A value of true for mostrarBaixar selects downloadedBirds and false selects
            // availableBirds; a bad index or a null list throws inside the try and ends in the
            // error dialog instead of a crash.
            final ArrayList<BirdSound> lista = !mostrarBaixar ? availableBirds : downloadedBirds;
            final BirdSound passaroOuvir = lista.get(posicao);
            final Intent intent = new Intent(this, PlayActivity.class);
            // PlayActivity receives the bird under the "passaro" key; the cast requires BirdSound
            // to be Serializable.
            intent.putExtra("passaro", (Serializable) passaroOuvir);

            this.startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } catch (final Throwable e) {
            showErrorDialog(StringResources.getString(this, "erro_abrir_disponivel"));
        }
    }

    public void openBirdByName(String nome) {
        boolean mostrarBaixar = false;
        ArrayList<BirdSound> listaTouse = availableBirds;
        // Downloaded birds take priority whenever that list has any entries.
        if (downloadedBirds != null && downloadedBirds.size() > 0) {
            mostrarBaixar = true;
            listaTouse = downloadedBirds;
        }

        // Linear search for the first matching name. For names [A, B, C], "B" gives i = 1. A
        // missing name leaves i = 3, the list size, so openBird's get throws and the error dialog
        // appears.
        final Iterator<BirdSound> iterator = listaTouse.iterator();
        int i = 0;

        while (iterator.hasNext()) {
            if (iterator.next().name.equals(nome)) {
                break;
            }
            i++;
        }
        openBird(i, mostrarBaixar);
    }


    /**
     * Filled from the intent in onCreate; it stays null when no "cantos_extras" extra was passed.
     */
    private ArrayList<BirdSound> downloadedBirds;
    /**
     * Holds names in the same order as downloadedBirds and serves as the search suggestions.
     */
    private String[] birdNames;
    public AdView bannerAd;

}
