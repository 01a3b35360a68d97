/*
 * Bundles the data for one sound row: a numeric id, title, file name, icon name, license lines,
 * the row's LinearLayout and its SeekBar, plus an enabled flag. All values come in through the
 * constructor, and only the enabled flag can change afterwards, through its setter.
 */
package com.galteno.omundodospassaros.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.Serializable;

public class BirdViewHolder implements Serializable {

    /**
     * The only mutable state, changed with setEnabled and read back with isEnabled.
     */
    private boolean enabled;
    private String title;
    private String iconName;
    private String fileName;
    private String[] licenses;
    /**
     * These are live view references, so an instance is tied to the screen whose views were passed
     * in.
     */
    private LinearLayout layout;
    private int id;
    private SeekBar seekBar;

    /**
     * Leaves every field at its default: null references, id 0 and enabled false.
     */
    public BirdViewHolder() {
    }

    public BirdViewHolder(
            int id,
            String title,
            String fileName,
            boolean enabled,
            String iconName,
            LinearLayout layout,
            ImageView imageView,
            ImageView imageView_2,
            SeekBar seekBarSound,
            String progressSound,
            String[] licenses
    ) {
        this.id = id;
        this.title = title;
        this.fileName = fileName;
        this.enabled = enabled;
        this.iconName = iconName;
        this.layout = layout;
        this.seekBar = seekBarSound;
        // The array is kept by reference, so later changes by the caller show up through getLicenses.
        this.licenses = licenses;
    }

    public String getFileName() {
        return this.fileName;
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public String getIconName() {
        return this.iconName;
    }

    public int getId() {
        return this.id;
    }

    public LinearLayout getLayout() {
        return this.layout;
    }

    public String[] getLicenses() {
        return this.licenses;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAnimated(boolean animated) {

    }

}
