/*
 * Static builders shared by the Robolectric tests; each builder call returns a new object, so
 * tests share no state through them.
 */
package com.galteno.omundodospassaros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;

import com.galteno.omundodospassaros.model.BirdMedia;
import com.galteno.omundodospassaros.model.BirdSound;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

/**
 * What the tests build: a started activity, birds with images, and the confirm click on the
 * dialog on screen.
 */
public class Fixtures {

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single opaque colour fills the image, so the bytes are a valid PNG of exactly the
        // requested size.
        bitmap.eraseColor(0xFF336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static BirdSound sound(String id, String name) {
        BirdSound bird = new BirdSound();
        bird.id = id;
        bird.name = name;
        // The scientific name follows from the id, so id "2" gives "Turdus 2".
        bird.scientificName = "Turdus " + id;
        bird.nationality = "BR";
        return bird;
    }

    public static BirdMedia media(String id, String name) {
        BirdMedia bird = new BirdMedia();
        bird.id = id;
        bird.name = name;
        bird.scientificName = "Turdus " + id;
        bird.nationality = "BR";
        // The small image is 8x6 and the large one 16x12, so a test can tell from the decoded size
        // which one it got.
        bird.image = png(8, 6);
        bird.imageGrande = png(16, 12);
        // The last byte is the id's length, so id "1" gives the bytes 1, 2, 3, 1, and ids of
        // different lengths give different sounds.
        bird.sound = new byte[]{1, 2, 3, (byte) id.length()};
        return bird;
    }

    public static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the dialog's handlers have
        // finished before the test checks their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
