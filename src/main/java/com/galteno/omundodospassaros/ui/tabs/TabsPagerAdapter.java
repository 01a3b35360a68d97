/*
 * Maps the three pager positions to the available-sounds, favourites and downloads tabs and
 * supplies their titles from string resources. getItem builds a new fragment for a position and
 * passes position + 1 as its index, and getPageTitle reads the title at the same position.
 */
package com.galteno.omundodospassaros.ui.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galteno.omundodospassaros.R;

/**
 * Three fixed tabs; positions, TAB_TITLES entries and the count returned by getCount() must stay aligned.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_3, R.string.tab_text_4};
    private final Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The context is kept only to look up tab titles.
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // The tab index is one-based: position 0 gives index 1.
                return BannerViews.newInstance(position + 1);
            }
            case 1: {
                return FavoritesFragment.newInstance(position + 1);
            }
            case 2: {
                return DownloadedFragment.newInstance(position + 1);
            }
        }
        // Only reached for a position outside 0 to 2, which getCount() excludes.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 would throw ArrayIndexOutOfBoundsException here.
        return this.context.getResources().getString(TAB_TITLES[position]);
    }
}
