/*
 * Checks the available-birds adapter in a bare RecyclerView. A row for a bird with no image file
 * still shows the scientific name. A row rebound to another bird must not keep the image loaded
 * for the bird it showed before. Both tests point the static AppState.baseDir at the activity's
 * cache directory.
 */
package com.galteno.omundodospassaros.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.R;
import com.galteno.omundodospassaros.Wait;
import com.galteno.omundodospassaros.model.BirdSound;
import com.galteno.omundodospassaros.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvailableBirdsAdapterTest {

    @Test
    public void rowShowsTheScientificNameWhenTheImageIsMissing() {
        Activity activity = Fixtures.activity();
        // baseDir is static and shared, so each test sets it before the adapter binds anything.
        AppState.baseDir = activity.getCacheDir().getPath();
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new AvailableBirdsAdapter(new ArrayList<>(List.of(Fixtures.sound("91", "Sabiá"))), activity));
        // Idling runs work that binding queued on the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();

        // No 91.jpg was written, so this is the missing-image case and the scientific name from
        // the fixture is shown.
        assertEquals("Turdus 91", ((TextView) list.findViewById(R.id.txtTitleCientifico)).getText().toString());
    }

    @Test
    public void reboundRowDropsTheImageOfItsEarlierBird() throws Exception {
        Activity activity = Fixtures.activity();
        AppState.baseDir = activity.getCacheDir().getPath();
        File images = new File(AppState.baseDir + "/omundodospassaros/imagens");
        images.mkdirs();
        // Only bird 92 gets an image file; bird 93 has none.
        Files.write(new File(images, "92.jpg").toPath(), Fixtures.png(16, 12));
        ArrayList<BirdSound> birds = new ArrayList<>(List.of(Fixtures.sound("92", "Sabiá"), Fixtures.sound("93", "Tucano")));
        AvailableBirdsAdapter adapter = new AvailableBirdsAdapter(birds, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);

        // Reversing the shared list and notifying both positions rebinds each existing row to the
        // other bird. Row 0 goes from Sabiá (92) to Tucano (93), and row 1 from Tucano to Sabiá.
        Collections.reverse(birds);
        adapter.notifyItemRangeChanged(0, 2);
        ImageView tucano = list.getChildAt(0).findViewById(R.id.imgIcon);
        ImageView sabia = list.getChildAt(1).findViewById(R.id.imgIcon);
        // Once the Sabiá row shows its image, the load for 92 has finished, so a stale delivery
        // into row 0 would already be visible.
        Wait.until(() -> sabia.getDrawable() != null);

        // Row 0 held 92 before the rebind and 93 has no file, so any drawable here could only be
        // the earlier load.
        assertNull(tucano.getDrawable());
    }
}
