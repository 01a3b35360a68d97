/*
 * Shows wallpaper thumbnails in a RecyclerView and opens the full picture in WallPapperAcivity2
 * when one is tapped. Each bind cancels the holder's previous Glide request and starts a
 * ThumbnailTarget for the thumbnail path under AppState.baseDir. That target decides the outcome:
 * on success it shows the rounded bitmap and attaches the click, and on failure it clears both.
 * Clicks reach openWallpaper on the adapter, which builds the full-size path for the same file
 * name.
 */
package com.galteno.omundodospassaros.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.WallPaperActivity;
import com.galteno.omundodospassaros.WallPapperAcivity2;
import com.galteno.omundodospassaros.model.FileEntry;
import com.galteno.omundodospassaros.state.AppState;
import com.galteno.omundodospassaros.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    private final List<FileEntry> wallpapers;
    private WallPaperActivity activity;

    /**
     * Uses the same file name in another folder. For example, a.jpg opens
     * baseDir/wallpaper/imagens/a.jpg, while its thumbnail came from
     * baseDir/wallpaper/thumbs/a.jpg. Start failures are only recorded.
     */
    public void openWallpaper(FileEntry wallpaper) {
        try {
            Intent playIntent = new Intent(activity, WallPapperAcivity2.class);
            playIntent.putExtra("url", AppState.baseDir + "/wallpaper/imagens/" + wallpaper.fileName);
            playIntent.putExtra("ACTIVITY_CODE", 1);
            activity.startActivity(playIntent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    public WallpaperAdapter(ArrayList<FileEntry> listdata, WallPaperActivity activity) {
        this.wallpapers = listdata;
        this.activity = activity;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WallpaperViewHolder listItem = null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            listItem = new WallpaperViewHolder(layoutInflater.inflate(R.layout.listview_item_row_mapas, parent, false));
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
        return listItem;
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        FileEntry wallpaper = wallpapers.get(position);

        String thumbUrl = AppState.baseDir + "/wallpaper/thumbs/" + wallpaper.fileName;
        // No placeholder or clearing is done on rebind, so a recycled holder shows the previous
        // bitmap until the new one arrives. The load started for its previous item is cancelled, so
        // that item's bitmap and click cannot land here.
        if (holder.target != null) {
            Glide.clear(holder.target);
        }
        // The target is stored on the holder so the next bind can cancel this request.
        holder.target = Glide.with(activity)
                .load(thumbUrl)
                .asBitmap()
                .into(new ThumbnailTarget(this, thumbUrl, holder, wallpaper));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (wallpapers != null) {
            return (wallpapers.size());
        } else {
            return 0;
        }
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ProgressBar progressBar;
        /**
         * The last request started for this holder, set by onBindViewHolder.
         */
        ThumbnailTarget target;

        public WallpaperViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageViewThumbMapa);
            this.progressBar = view.findViewById(R.id.progressImage);
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One is created per bind and is fixed to the holder and item it was made for, so a result is
     * applied only to that pairing.
     */
    class ThumbnailTarget extends SimpleTarget<Bitmap> {

        final WallpaperAdapter adapter;
        final String url;
        final WallpaperViewHolder holder;
        final FileEntry wallpaper;

        ThumbnailTarget(WallpaperAdapter instance, String url, final WallpaperViewHolder holder, final FileEntry wallpaper) {
            this.adapter = instance;
            this.url = url;
            this.holder = holder;
            this.wallpaper = wallpaper;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // On failure the spinner stays visible and the click listener is dropped, so the item
            // cannot be opened; a reused holder also drops the previous item's bitmap.
            Log.e("[MCM]", url);
            holder.thumbnail.setImageDrawable(null);
            holder.thumbnail.setOnClickListener(null);
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // On success the spinner is hidden and corners are rounded with radius 35. The
            // thumbnail becomes clickable only at this point.
            holder.progressBar.setVisibility(View.GONE);
            Bitmap bitmap2 = BitmapUtils.roundCorners(bitmap, 35);
            holder.thumbnail.setImageBitmap(bitmap2);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this));

        }

        /**
         * Reads the wallpaper from the enclosing target, so a click opens the item that was bound
         * when this load began.
         */
        class ThumbnailClickListener implements View.OnClickListener {
            final ThumbnailTarget target;

            ThumbnailClickListener(ThumbnailTarget target) {
                this.target = target;
            }

            @Override
            public void onClick(View v) {
                target.adapter.openWallpaper(wallpaper);
            }
        }
    }
}
