/*
 * Shows the available birds in a RecyclerView. Each row gets the bird's name, scientific name, a
 * nationality flag, a favorite toggle and a picture that Glide loads from a path under
 * AppState.baseDir. When the picture arrives it is rounded, shown and written back as a JPEG
 * through FileStore. Row and picture taps go through playBird, which opens PlayActivity with the
 * bird in the intent, while favorite taps flip the FavoritesManager state and redraw the icon.
 */
package com.galteno.omundodospassaros.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.PlayActivity;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.birdlist.FavoritesManager;
import com.galteno.omundodospassaros.model.BirdFavorite;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.model.Named;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.ui.tabs.BannerViews;
import com.galteno.omundodospassaros.utils.BitmapUtils;
import com.galteno.omundodospassaros.utils.FileStore;
import com.galteno.omundodospassaros.utils.SnackbarUtils;
import com.galteno.omundodospassaros.utils.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvailableBirdsAdapter extends RecyclerView.Adapter<AvailableBirdsAdapter.AvailableBirdViewHolder> {

    /**
     * Kept by reference to the caller's list. Binds and every click read it by adapter position,
     * so changes to it reach the screen only after a notify call.
     */
    private final List<BirdSound> birds;

    private FileStore fileStore;
    private Activity activity;
    private FavoritesManager favorites;

    public AvailableBirdsAdapter(ArrayList<BirdSound> listdata, Activity activity) {
        this.birds = listdata;
        this.activity = activity;
        fileStore = new FileStore(this.activity);
        this.favorites = new FavoritesManager(this.activity);
    }

    /**
     * Picks the filled or outlined heart from the stored FavoritesManager state. It runs on each
     * bind and right after a toggle, so the icon follows what is stored rather than being flipped
     * locally.
     */
    public void updateFavoriteIcon(ImageView iconView, Named bird){
        if(favorites.isFavorite(bird)){
            iconView.setImageResource(R.mipmap.baseline_favorite_black_24);
        }else{
            iconView.setImageResource(R.mipmap.baseline_favorite_border_black_24);
        }
    }

    @Override
    public AvailableBirdViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View listItem = layoutInflater.inflate(R.layout.listview_item_row_disponiveis, parent, false);
        return new AvailableBirdViewHolder(listItem);
    }
    @Override
    public void onBindViewHolder(final AvailableBirdViewHolder holder, final int position) {

        // For example, a bird with id 42 is read from baseDir/omundodospassaros/imagens/42.jpg.
        String fileName = AppState.baseDir +"/omundodospassaros/imagens/" + birds.get(position).id + ".jpg";

        // The spinner is hidden at the start of every bind, so it is visible only between holder
        // creation and the first bind.
        holder.progressBar.setVisibility(View.GONE);
        // A reused row drops the previous bird's picture, so a failed load leaves it empty.
        holder.image.setImageDrawable(null);
        // The load started for the bird this row showed before is cancelled, so it cannot land here.
        if (holder.imageTarget != null) {
            Glide.clear(holder.imageTarget);
        }
        holder.imageTarget = Glide.with(activity)
                .load(fileName)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // Corners are rounded with radius 35, and this rounded bitmap, not the
                        // original file bytes, is what gets saved below.
                        Bitmap bm = BitmapUtils.roundCorners(resource, 35);
                        holder.image.setImageBitmap(bm);
                        holder.image.setVisibility(View.VISIBLE);
                        try{
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The bitmap is encoded as JPEG at quality 100. Any failure in
                            // encoding or saving is only recorded to Crashlytics, and the row
                            // keeps showing the picture.
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            // getName keeps only the last path segment, so the stored name is the
                            // id plus .jpg, for example 42.jpg.
                            File f = new File(birds.get(position).id + ".jpg");
                            String fName = f.getName();
                            fileStore.save(fName,byteArray,true);
                        }catch (Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);
                        }

                        // Whichever picture listener is assigned last stays: this one or the plain
                        // one set further down in this bind. When the load completes after the
                        // bind returns, this one wins, and taps also show the banner ad and a
                        // "tocando" snackbar with the bird's name.
                        holder.image.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                BannerViews.adView.setVisibility(View.VISIBLE);
                                playBird(birds.get(position));
                                String tocando=StringResources.getString(activity, "tocando");
                                SnackbarUtils.show(activity.findViewById(android.R.id.content), tocando + " " + birds.get(position).name, Snackbar.LENGTH_LONG);
                            }
                        });
                    }
                });

        updateFavoriteIcon(holder.favoriteIcon,birds.get(position));
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap builds a new BirdFavorite from the bird at the bound position before
                // toggling it.
                favorites.toggleFavorite(new BirdFavorite(birds.get(position)));
                updateFavoriteIcon(holder.favoriteIcon,birds.get(position));

            }
        });

        holder.titleView.setText(birds.get(position).name);
        holder.scientificNameView.setText(birds.get(position).scientificName);
        Resources resources = activity.getResources();
        // Flag icon is a mipmap named after the bird's nationality
        final int resourceId = resources.getIdentifier(birds.get(position).nationality.toLowerCase(), "mipmap", activity.getPackageName());
        holder.flagIcon.setImageResource(resourceId);


        // This default picture tap opens the player without the banner or snackbar.
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playBird(birds.get(position));
            }
        });

        holder.itemRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playBird(birds.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (birds != null) {
            return (birds.size());
        } else {
            return (0);
        }
    }

    /**
     * Starts PlayActivity with the bird under the passaro extra and activity code 1, then applies
     * the fade transition. Any throwable is recorded to Crashlytics instead of reaching the click
     * handler.
     */
    public void playBird(BirdSound bird)   {
        try{
            Intent playIntent = new Intent(activity, PlayActivity.class);
            playIntent.putExtra("passaro", bird);
            playIntent.putExtra("ACTIVITY_CODE", 1);
            activity.startActivity(playIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }catch (Throwable t){
            try{
                FirebaseCrashlytics.getInstance().recordException(t);
            } catch (Throwable t2) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    /**
     * Caches the row's views at creation. imageTarget holds the Glide request started by the
     * latest bind so the next bind of this holder can cancel it.
     */
    public class AvailableBirdViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView image,favoriteIcon,flagIcon;
        public TextView scientificNameView;
        public TextView titleView;
        public LinearLayout itemRow;
        public SimpleTarget<Bitmap> imageTarget;

        public AvailableBirdViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgIcon);
            favoriteIcon = v.findViewById(R.id.ico_favorito);
            flagIcon = v.findViewById(R.id.imageViewFlag);
            titleView =  v.findViewById(R.id.txtTitle);
            itemRow = v.findViewById(R.id.item_row_id);
            progressBar = v.findViewById(R.id.progressImage);
            scientificNameView = v.findViewById(R.id.txtTitleCientifico);
            progressBar.setVisibility(View.VISIBLE);

        }
    }
}
