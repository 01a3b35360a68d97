// Stand-in for androidx FragmentPagerAdapter: supplies one fragment per page and attaches it through the fragment
// manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Creates the page's fragment and attaches it, its view going into the container. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment != null) {
            fragmentManager.attach(fragment, container);
        }
        return fragment;
    }

    /** Detaches a fragment made by instantiateItem. */
    public void destroyItem(Fragment fragment) {
        fragmentManager.detach(fragment);
    }
}
