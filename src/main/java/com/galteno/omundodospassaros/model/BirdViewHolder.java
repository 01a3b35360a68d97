package com.galteno.omundodospassaros.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.Serializable;

/**
 * Holds list-row state; the stored views are Android widgets and are not themselves Serializable.
 */
public class BirdViewHolder implements Serializable {

    private boolean selected;
    private String title;
    private String scientificName;
    private String subtitle;
    private String[] tags;
    private LinearLayout layout;
    private int position;
    private SeekBar seekBar;

    public BirdViewHolder() {
    }

    /**
     * imageView, imageView_2 and progressSound are accepted but not stored.
     */
    public BirdViewHolder(
            int position,
            String title,
            String subtitle,
            boolean selected,
            String scientificName,
            LinearLayout layout,
            ImageView imageView,
            ImageView imageView_2,
            SeekBar seekBarSound,
            String progressSound,
            String[] why
    ) {
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.scientificName = scientificName;
        this.layout = layout;
        this.seekBar = seekBarSound;
        // The array is kept by reference, so later changes by the caller show up through getTags.
        this.tags = why;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public String getScientificName() {
        return this.scientificName;
    }

    public int getPosition() {
        return this.position;
    }

    public LinearLayout getLayout() {
        return this.layout;
    }

    public String[] getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAnimated(boolean animated) {

    }

}
