/*
 * Shows the user's favourite birds in a RecyclerView, one row per BirdFavorite with its name,
 * scientific name, a blurred image and a delete icon. The list sits in a static field that it
 * shares with the static removeFavorite, which drops a bird by name and refreshes the adapter held
 * in AppState. Each bind looks the bird up by name in the downloads store. If a download exists,
 * its large image is shown and a tap opens the downloaded copy; if not, a cached JPEG is shown and
 * a tap opens a BirdSound built from the favourite. A confirmed delete toggles the favourite in
 * FavoritesManager and rereads the whole list from it.
 */
package com.galteno.omundodospassaros.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.audio.DownloadDao;
import com.galteno.omundodospassaros.birdlist.FavoritesManager;
import com.galteno.omundodospassaros.model.Bird;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.BitmapUtils;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
    /**
     * Static, so every instance and removeFavorite share one list; each constructor call replaces
     * it, and a confirmed delete reassigns it from the store.
     */
    public static List<BirdFavorite> favoritos;
    private Activity activity;
    /**
     * Reassigned on each bind, first to the row's favourite and then, if one exists, to its
     * download. It is shared by all rows, so the click handlers use the captured pos and cont
     * instead.
     */
    private Bird current;
    private FavoritesManager store;

    /**
     * Removes the first favourite whose name equals pr.name and refreshes the favourites screen,
     * then passes the same index to the downloads list. Matching is by name only, and pr.name must
     * be non-null because equals is called on it.
     */
    public static void removeFavorite(BirdMedia pr) {
        // stays -1 when the bird is not in the list
        int index = -1;
        int i = 0;
        // the list is null until the favourites screen is built, and then there is nothing to remove
        if (favoritos != null) {
            // Example: for names [A, B, C] and pr.name B, the loop stops with index 1.
            for (Bird favorito : favoritos) {
                if (pr.name.equals(favorito.name)) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        if (index != -1) {
            favoritos.remove(index);
            // The favourites screen, if built, redraws so its rows follow the list
            if (AppState.favoritesAdapter != null) {
                AppState.favoritesAdapter.notifyDataSetChanged();
            }
        }
        DownloadedBirdsAdapter.notifyRemoved(index);
    }

    /**
     * Writes the shared static field, so building a second adapter replaces the list that the
     * first one reads.
     */
    public FavoritesAdapter(ArrayList<BirdFavorite> list, Activity activity) {
        favoritos = list;
        this.activity = activity;
        store = new FavoritesManager(activity);
    }

    @Override
    public FavoritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_row_favoritos, parent, false);
        return new FavoritesAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView removeIcon;
        public TextView title;
        public TextView subtitle;

        public ViewHolder(View v) {
            super(v);
            this.icon = (ImageView) v.findViewById(R.id.imgIcon);
            this.removeIcon = (ImageView) v.findViewById(R.id.ico_delete_forever);
            this.title = (TextView) v.findViewById(R.id.txtTitle);
            LinearLayout desclayout = (LinearLayout) v.findViewById(R.id.item_row_id);
            this.subtitle = (TextView) v.findViewById(R.id.txtTitleCientifico);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != favoritos ? favoritos.size() : 0);
    }

    /**
     * When cont is true, the bird is looked up again by name in the downloads store and passed to
     * PlayActivity through AppState.selectedBird with code 777. When it is false, a BirdSound is built
     * from the favourite's fields and sent as the "passaro" extra.
     */
    public void openBird(BirdFavorite bird, boolean cont) {
        android.content.Intent i = new Intent(activity, PlayActivity.class);
        if (cont) {
            DownloadDao dao = new DownloadDao(activity);
            BirdMedia pr = dao.getDownloadByName(bird.name);
            i.putExtra("ACTIVITY_CODE", 777);
            AppState.selectedBird = pr;
        } else {
            Bird s = new BirdSound();
            s.id = bird.id;
            s.name = bird.name;
            s.scientificName = bird.scientificName;
            s.nationality = bird.nationality;
            i.putExtra("passaro", s);
        }

        activity.startActivity(i);
        // The cross-fade replaces the default transition; it is called after startActivity so that
        // it applies to that start.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int pos) {
        current = favoritos.get(pos);
        vh.title.setText(current.name);
        vh.subtitle.setText(current.scientificName);
        vh.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogHelper() {
                    @Override
                    public void onNegativeClick(DialogInterface dialog, int id) {
                        super.onNegativeClick(dialog, id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialog, int id) {
                        super.onPositiveClick(dialog, id);
                        try {
                            // The item is read again by the position captured at bind time and
                            // wrapped in a new BirdFavorite before its state is toggled in the
                            // store.
                            store.toggleFavorite(new BirdFavorite(favoritos.get(pos)));
                            // The shared list is not edited in place but replaced with a fresh
                            // read from the store, and then every row is redrawn.
                            favoritos = store.getFavorites();
                            notifyDataSetChanged();
                            DownloadedBirdsAdapter.notifyRemoved(pos);
                        } catch (Throwable t) {
                            // Errors are recorded and otherwise ignored, so the list stays as it
                            // was.
                            FirebaseCrashlytics.getInstance().recordException(t);
                        }
                    }
                }.show(StringResources.getString(activity, "favoritos"), StringResources.getString(activity, "confirma_remover_favoritos"), activity);
            }
        });

        DownloadDao dao = new DownloadDao(activity);
        // A non-null result means the bird is downloaded, and it decides both where the image
        // comes from and how a tap opens the bird.
        final BirdMedia cont = dao.getDownloadByName(current.name);
        // A reused row drops the previous bird's image, and its click is set before the image is
        // read, so a missing or unreadable image cannot leave the previous bird's.
        vh.icon.setImageDrawable(null);
        vh.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The favourite is read by position when the tap happens, while cont was fixed
                    // when the row was bound.
                    openBird(favoritos.get(pos), cont != null);
                } catch (Throwable t) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            }
        });
        try {
            Bitmap bm = null;
            if (cont == null) {
                FileStore loca = new FileStore(activity);
                // Without a download, the image comes from the cached "<id>.jpg" file. A
                // missing file leaves bm null, and the icon stays empty.
                bm = loca.readBitmap(favoritos.get(pos).id + ".jpg");
            } else {
                current = cont;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The downloaded large-image bytes are decoded into a mutable bitmap.
                options.inMutable = true;
                bm = BitmapFactory.decodeByteArray(cont.imageGrande, 0, cont.imageGrande.length, options);
            }
            if (bm != null) {
                // Both image sources go through the same blur, with radius 20, before they are
                // shown.
                Bitmap blurred = BitmapUtils.blur(bm, 20);
                vh.icon.setImageBitmap(blurred);
            }
        } catch (Throwable t) {
            // Decode and file errors are recorded, and the icon keeps the null drawable set above.
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }
}
