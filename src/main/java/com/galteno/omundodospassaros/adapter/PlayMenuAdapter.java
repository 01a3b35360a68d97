/*
 * Fills a ListView with PlayItem rows, each showing a name and an icon resource from the list it
 * was given. A new row is inflated with a RowHolder stored in its tag, and a recycled row reuses
 * that holder, so each call only sets the text and image.
 */
package com.galteno.omundodospassaros.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galteno.omundodospassaros.MenuItensPlayActivity.PlayItem;
import com.galteno.omundodospassaros.R;

import java.util.List;

public class PlayMenuAdapter extends ArrayAdapter<PlayItem> {
    private final List<PlayItem> items;
    private final Activity activity;

    static class RowHolder {
        protected TextView name;
        protected ImageView icon;
    }

    public PlayMenuAdapter(Activity activity, List<PlayItem> items) {
        super(activity, R.layout.activity_item_play_row, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // With a null parent, the layout params of the row XML's root are not applied.
            view = inflater.inflate(R.layout.activity_item_play_row, null);
            final RowHolder viewHolder = new RowHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.flag);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        // Recycled views come from earlier calls to this method, so their tag already holds a
        // RowHolder.
        RowHolder holder = (RowHolder) view.getTag();
        holder.name.setText(items.get(position).getName());
        holder.icon.setImageResource(items.get(position).getIconRes());
        return view;
    }
}
