// Stand-in for androidx FragmentPagerAdapter: supplies one fragment per page (p = getItem, c = getCount,
// e = getPageTitle) and attaches it through the fragment manager.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class q {
    private final m fragmentManager;

    public q(m fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem */
    public abstract Fragment p(int position);

    /** getCount */
    public abstract int c();

    /** getPageTitle */
    public CharSequence e(int position) {
        return null;
    }

    /** Creates the page's fragment and attaches it, its view going into the container. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = p(position);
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
