/*
 * Drives the wallpaper detail screen end to end against a local test server. It serves a 40×30
 * blue JPEG, launches the screen with the image address in the "url" extra, and waits for the
 * progress image to hide. It then checks the shown bitmap, the expanding fab menu, the share
 * chooser with its content URI, setting the system wallpaper, and closing the screen.
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WallPapperAcivity2Test {

    @Test
    public void showsSharesAndSetsTheServedImage() throws Exception {
        // The 40×30 size is asserted again on the shown bitmap, so the bitmap the screen displays
        // must keep the served dimensions.
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        // try-with-resources closes the server even when an assertion inside fails.
        try (TestServer server = new TestServer().serve("/bird.jpg", jpeg.toByteArray())) {
            Intent intent = new Intent().putExtra("url", server.url("/bird.jpg"));
            WallPapperAcivity2 activity = Robolectric.buildActivity(WallPapperAcivity2.class, intent).setup().get();
            // The progress image turning GONE is taken as the end of the download; Wait drains the
            // main looper until then, or fails after 10 s.
            Wait.until(() -> activity.findViewById(R.id.progressImage).getVisibility() == View.GONE);

            ImageView image = activity.findViewById(R.id.imagem);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(40, shown.getWidth());
            assertEquals(30, shown.getHeight());

            // One click on the main fab is expected to reveal all three sub-button layouts before
            // fab2 and fab3 are used.
            activity.findViewById(R.id.fab).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fabLayout1).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fabLayout2).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fabLayout3).getVisibility());

            activity.findViewById(R.id.fab2).performClick();
            // Sharing is started for a result with request code 777, as a chooser wrapping the
            // send intent and granting read permission on the URI.
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(777, chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            assertTrue((chooser.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("com.galteno.omundodospassaros.fileprovider", stream.getAuthority());
            // Opening the URI through the content resolver proves it resolves to real data; 0xFF
            // 0xD8 are the JPEG start-of-image marker bytes.
            try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
                byte[] head = new byte[2];
                assertEquals(2, in.read(head));
                assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
            }

            activity.findViewById(R.id.fab3).performClick();
            // Robolectric's WallpaperManager shadow records the bitmap set for FLAG_SYSTEM, so a
            // non-null value means fab3 applied the wallpaper.
            assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

            // fab1 is the close action, seen as the activity finishing.
            activity.findViewById(R.id.fab1).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
