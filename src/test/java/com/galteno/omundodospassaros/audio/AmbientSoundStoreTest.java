/*
 * Checks how insertLicenses stores licence lines for an item id; the stored rows are read back
 * through SyncTaskTest.licenses.
 */
package com.galteno.omundodospassaros.audio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galteno.omundodospassaros.Fixtures;
import com.galteno.omundodospassaros.task.SyncTaskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmbientSoundStoreTest {

    @Test
    public void insertLicensesSplitsTextFromItsLinkAndSkipsANullArray() {
        Activity activity = Fixtures.activity();
        AmbientSoundStore store = new AmbientSoundStore(activity);
        store.insertLicenses(-3, null);
        // Trace: the first line gives a text row "Veja", then a link row with the trailing "
        // agora" appended. In the second line the inner brackets are dropped from the link. The
        // earlier null array added no rows.
        store.insertLicenses(-3, new String[]{"Veja [http://a.example/x] agora", "[http://b.example/[y]]"});
        assertEquals(List.of("Veja|0", "http://a.example/x agora|1", "http://b.example/y|1"),
                SyncTaskTest.licenses(activity, -3));
    }
}
