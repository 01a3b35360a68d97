/*
 * Checks that a wallpaper thumbnail row rebound to another entry does not later show the thumbnail
 * loaded for the entry it held before. Only mata.jpg gets a thumbnail file, under wallpaper/thumbs
 * in the cache directory; rio.jpg has none.
 */
package com.galteno.omundodospassaros.adapter;

import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.Wait;
import com.galteno.omundodospassaros.WallPaperActivity;
import com.galteno.omundodospassaros.model.FileEntry;
import com.galteno.omundodospassaros.state.AppState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAdapterTest {

    @Test
    public void reboundThumbnailDropsTheEarlierLoad() throws Exception {
        // The screen is not started (its start fetches the list from the server), so the image
        // loads it would let run are let run here.
        WallPaperActivity activity = Robolectric.buildActivity(WallPaperActivity.class).get();
        Glide.with(activity).resumeRequests();
        // baseDir is static, so it is set before the adapter binds rows.
        AppState.baseDir = activity.getCacheDir().getPath();
        File thumbs = new File(AppState.baseDir + "/wallpaper/thumbs");
        thumbs.mkdirs();
        Files.write(new File(thumbs, "mata.jpg").toPath(), Fixtures.png(16, 12));
        // Each FileEntry is built from a JSON object whose "arquivo" field names the thumbnail
        // file.
        ArrayList<FileEntry> wallpapers = new ArrayList<>(List.of(
                new FileEntry(new JSONObject().put("arquivo", "mata.jpg")),
                new FileEntry(new JSONObject().put("arquivo", "rio.jpg"))));
        WallpaperAdapter adapter = new WallpaperAdapter(wallpapers, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);

        // Reversing the list and notifying both positions rebinds row 0 from mata to rio and row 1
        // from rio to mata.
        Collections.reverse(wallpapers);
        adapter.notifyItemRangeChanged(0, 2);
        ImageView rio = list.getChildAt(0).findViewById(R.id.imageViewThumbMapa);
        ImageView mata = list.getChildAt(1).findViewById(R.id.imageViewThumbMapa);
        // When mata's thumbnail appears in row 1, its load has finished, so a stale delivery into
        // row 0 would be visible by now.
        Wait.until(() -> mata.getDrawable() != null);

        // Row 0 once held mata and rio has no file, so any drawable here would come from mata's
        // earlier load.
        assertNull(rio.getDrawable());
    }
}
