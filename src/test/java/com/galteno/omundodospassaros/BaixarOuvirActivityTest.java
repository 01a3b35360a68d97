/*
 * Checks that BaixarOuvirActivity's search box offers the birds passed in the intent, in their
 * given order, and that picking one starts PlayActivity for that bird.
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galteno.omundodospassaros.model.BirdSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaixarOuvirActivityTest {

    @Test
    public void searchOffersTheGivenBirdsAndOpensThePickedOne() {
        // The birds travel as an Object array of BirdSound under the cantos_extras key.
        Intent intent = new Intent().putExtra("cantos_extras", new Object[]{Fixtures.sound("1", "Sabiá"), Fixtures.sound("2", "Tucano")});
        // Created only: its onResume reads config.Config, which decodes the hidden strings.
        BaixarOuvirActivity activity = Robolectric.buildActivity(BaixarOuvirActivity.class, intent).create().get();
        AutoCompleteTextView search = activity.findViewById(R.id.autocompletePrincipal);
        ListAdapter names = search.getAdapter();
        assertEquals(2, names.getCount());
        assertEquals("Tucano", names.getItem(1));

        // Builds the row view for position 1, so the click listener receives it as a tap on the
        // second bird would.
        TextView picked = (TextView) names.getView(1, null, (ViewGroup) search.getParent());
        search.getOnItemClickListener().onItemClick(null, picked, 1, 1);

        // Robolectric records the started intent instead of launching it, so the test can check
        // that it targets PlayActivity and carries the picked bird, id "2", under passaro.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", ((BirdSound) play.getSerializableExtra("passaro")).id);
    }
}
