/*
 * Checks that MenuItensPlayActivity lists four entries named from R.array.country_names, each with
 * its icon, both as adapter items and as rendered rows.
 */
package com.galteno.omundodospassaros;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuItensPlayActivityTest {

    @Test
    public void listsRingtoneNotificationAlarmAndClose() {
        MenuItensPlayActivity activity = Robolectric.buildActivity(MenuItensPlayActivity.class).setup().get();

        String[] names = activity.getResources().getStringArray(R.array.country_names);
        // Only array entries 0, 1, 2 and 5 are expected, so entries 3 and 4 must stay out of the
        // menu.
        String[] expectedNames = {names[0], names[1], names[2], names[5]};
        // The last entry, the close item, has no icon, which is shown as resource id 0.
        int[] expectedIcons = {R.mipmap.call, R.mipmap.notify, R.mipmap.alarm, 0};
        ListAdapter adapter = activity.getListView().getAdapter();
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            MenuItensPlayActivity.PlayItem item = (MenuItensPlayActivity.PlayItem) adapter.getItem(i);
            assertEquals(expectedNames[i], item.getName());
            assertEquals(expectedIcons[i], item.getIconRes());
            // Rendering each row checks that the adapter writes the name into the name TextView,
            // not just that the item holds it.
            TextView row = adapter.getView(i, null, activity.getListView()).findViewById(R.id.name);
            assertEquals(expectedNames[i], row.getText().toString());
        }
    }
}
