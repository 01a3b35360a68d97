// Stand-in for androidx ViewPager: creates every page's fragment from a FragmentPagerAdapter and shows one page at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, which creates pages lazily within its offscreen limit and lets the user swipe
 * between them, this stub instantiates every page's fragment when the adapter is set, has no touch
 * handling, and shows a page by hiding all the others.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<Fragment> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (this.adapter != null) {
            for (Fragment page : pages) {
                if (page != null) {
                    this.adapter.destroyItem(page);
                }
            }
        }
        pages.clear();
        removeAllViews();
        currentItem = 0;
        this.adapter = adapter;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                pages.add(adapter.instantiateItem(this, i));
            }
            showPage(0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page (clamped to the page range) and tells the listeners if it changed. */
    public void setCurrentItem(int item) {
        if (pages.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPage(item);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    private void showPage(int item) {
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            if (page == null) {
                continue;
            }
            View view = page.getView();
            if (view != null) {
                view.setVisibility(i == item ? VISIBLE : GONE);
            }
            page.setUserVisibleHint(i == item);
        }
    }
}
