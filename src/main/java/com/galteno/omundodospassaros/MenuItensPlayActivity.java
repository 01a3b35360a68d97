/*
 * Shows a list of play options built from two parallel string arrays. A tap passes the row's
 * position to the play activity held in AppState as the ringtone type, then closes the list. Only
 * some array indices become rows, so the value passed is a list position, not an array index.
 */
package com.galteno.omundodospassaros;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galteno.omundodospassaros.adapter.PlayMenuAdapter;
import com.galteno.omundodospassaros.state.AppState;

import java.util.ArrayList;
import java.util.List;

public class MenuItensPlayActivity extends ListActivity {
    private List<PlayItem> items;
    public String[] optionTitles;
    public String[] optionCodes;

    /**
     * Row model the adapter reads: a title and an icon resource.
     */
    public class PlayItem {
	private String name;

	private int iconRes;

	public PlayItem(String name, String code, int iconRes) {
	    this.name = name;
	    this.iconRes = iconRes;
	}

	public int getIconRes() {
	    return iconRes;
	}

	public String getName() {
	    return name;
	}
    }

    private void populateItems() {
	items = new ArrayList<PlayItem>();

	optionTitles = getResources().getStringArray(R.array.country_names);
	optionCodes = getResources().getStringArray(R.array.country_codes);

	// optionTitles must be at least as long as optionCodes. Only indices 0, 1, 2 and 5 become
	// items, so index 5 ends up at list position 3.
	for (int i = 0; i < optionCodes.length; i++) {
	    String title = optionTitles[i];
	    switch (i) {
	    case 0:
		items.add(new PlayItem(title, optionCodes[i], R.mipmap.call));
		break;
	    case 1:
		items.add(new PlayItem(title, optionCodes[i], R.mipmap.notify));
		break;
	    case 2:
		items.add(new PlayItem(title, optionCodes[i], R.mipmap.alarm));
		break;
	    case 5:
		// This row gets no icon, so 0 is passed as its icon resource.
		items.add(new PlayItem(title, optionCodes[i], 0));
		break;
	    default:
		break;
	    }
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	populateItems();

	// Items must be built before the adapter receives the list.
	setListAdapter(new PlayMenuAdapter(this, items));

	getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
		    // If setting the type throws, finish is skipped, the error is recorded and the list
		    // stays open.
		    AppState.playActivity.setRingtoneType(position);
		    finish();
		} catch (Throwable t) {
		    FirebaseCrashlytics.getInstance().recordException(t);
		}
	    }
	});
    }
}
