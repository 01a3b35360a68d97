/*
 * Lists birds already downloaded, each row showing names, a rounded picture decoded from the
 * bird's stored image bytes, a delete button and a favorite toggle. The list lives in a static
 * field, so every instance reads and replaces the same list. Picture taps hand the bird to
 * PlayActivity through AppState. Delete asks for confirmation, removes the bird from favorites and
 * from BirdManager, then rereads all downloads from DownloadDao and redraws every row.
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
import com.galteno.omundodospassaros.birdlist.BirdManager;
import com.galteno.omundodospassaros.birdlist.FavoritesManager;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.Named;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.BitmapUtils;
import com.galteno.omundodospassaros.utils.AlertDialogHelper;
import com.galteno.omundodospassaros.utils.StringResources;

import java.util.ArrayList;
import java.util.List;

public class DownloadedBirdsAdapter extends RecyclerView.Adapter<DownloadedBirdsAdapter.DownloadedBirdViewHolder> {
    /**
     * Static and shared by all instances. Both the constructor and the delete flow replace it,
     * which changes what every adapter of this class shows.
     */
    public static List<BirdMedia> birds;
    private Activity activity;
    private FavoritesManager favorites;

    public static void notifyRemoved(int ph){

    }
    /**
     * Caches the picture, delete and favorite icons and the two text views at creation, so binds
     * do not repeat the lookups.
     */
    public class DownloadedBirdViewHolder extends RecyclerView.ViewHolder {
        public ImageView image,deleteIcon,favoriteIcon;
        public TextView titleView,scientificNameView;

        public DownloadedBirdViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgIcon);
            deleteIcon = v.findViewById(R.id.ico_delete_forever);
            favoriteIcon = v.findViewById(R.id.ico_favorito);
            titleView =  v.findViewById(R.id.txtTitle);
            LinearLayout itemLayout = v.findViewById(R.id.item_row_id);
            scientificNameView = v.findViewById(R.id.txtTitleCientifico);
        }
    }
    /**
     * Assigns the static list, so creating an adapter also swaps the list under any other live
     * instance.
     */
    public DownloadedBirdsAdapter(ArrayList<BirdMedia> listdata, Activity activity) {
        this.birds = listdata;
        this.activity = activity;
        this.favorites = new FavoritesManager(this.activity);

    }
    @Override
    public DownloadedBirdsAdapter.DownloadedBirdViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View listItem = layoutInflater.inflate(R.layout.listview_item_row_baixados, parent, false);
        return new DownloadedBirdViewHolder(listItem);
    }
    @Override
    public void onBindViewHolder(final DownloadedBirdsAdapter.DownloadedBirdViewHolder holder, final int position) {
        final BirdMedia bird = birds.get(position);
        holder.scientificNameView.setText(bird.scientificName);
        holder.titleView.setText(bird.name);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        // The stored bytes are decoded again on every bind. imageGrande must be non-null because
        // its length is read directly, and bytes that cannot be decoded give null.
        Bitmap bmp = BitmapFactory.decodeByteArray(bird.imageGrande, 0, bird.imageGrande.length, options);
        // Undecodable data falls back to the no_image mipmap, while decoded pictures get corners
        // rounded with radius 20.
        if(bmp==null){
            holder.image.setImageResource(R.mipmap.no_image);
        }else {
            Bitmap bitmap2 = BitmapUtils.roundCorners(bmp, 20);
            holder.image.setImageBitmap(bitmap2);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // playBird has no guard of its own, so failures while starting the activity are
                // caught and recorded here.
                try{
                    playBird(birds.get(position));
                }catch (Throwable t) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }

            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deletion is confirmed first; choosing the negative button only dismisses the
                // dialog and leaves the list as it is.
                AlertDialogHelper confirmDialog = new AlertDialogHelper() {
                    @Override
                    public void onNegativeClick(DialogInterface dialog, int id) {
                        super.onNegativeClick(dialog,id);
                        dialog.dismiss();
                    }
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int id) {
                        super.onPositiveClick(dialog,id);
                        try {
                            // Removal order matters: both removeFavorite and removeBird read
                            // birds.get(position) before the list is reloaded below.
                            FavoritesAdapter.removeFavorite(birds.get(position));
                            BirdManager birdDb = new BirdManager(activity);
                            birdDb.removeBird(birds.get(position));
                            // The whole list is reread from DownloadDao instead of dropping one
                            // entry. notifyDataSetChanged then rebinds every row, so listeners
                            // capture positions in the new list.
                            birds = new DownloadDao(activity).getAllDownloads();
                            DownloadedBirdsAdapter.this.notifyDataSetChanged();
                        }catch (Throwable t){
                            // A failure before the reload leaves the shown list as it was, with
                            // only the error recorded.
                            FirebaseCrashlytics.getInstance().recordException(t);
                        }

                    }
                };
                // The title and message are looked up from string resources by name.
                confirmDialog.show(StringResources.getString(activity, "passaros_baixados"),StringResources.getString(activity, "confirma_desinstalar"),activity);
            }
        });

        // Favorite state is read on each bind; a tap toggles it and redraws the icon from the
        // stored state.
        updateFavoriteIcon(holder.favoriteIcon,birds.get(position));
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                favorites.toggleFavorite(new BirdFavorite(birds.get(position)));
                updateFavoriteIcon(holder.favoriteIcon,birds.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (birds != null) {
            return (birds.size());
        } else {
            return (0);
        }
    }
    public void playBird(BirdMedia bird)   {
        Intent playIntent = new Intent(activity, PlayActivity.class);
        playIntent.putExtra("ACTIVITY_CODE", 777);
        // The bird is handed to PlayActivity through shared AppState.selectedBird rather than the intent;
        // code 777 marks this path.
        AppState.selectedBird = bird;
        activity.startActivity(playIntent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Chooses the filled or outlined heart from FavoritesManager.
     */
    public void updateFavoriteIcon(ImageView iconView,Named bird){
        if(favorites.isFavorite(bird)){
            iconView.setImageResource(R.mipmap.baseline_favorite_black_24);
        }else{
            iconView.setImageResource(R.mipmap.baseline_favorite_border_black_24);
        }
    }
}
