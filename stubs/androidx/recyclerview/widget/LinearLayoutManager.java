// Stand-in for androidx LinearLayoutManager: one item per line; answers the visible-range queries the app pages with.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** Position of the first item on screen, or -1. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisiblePosition();
    }

    /** Number of items in the adapter. */
    public int getItemCount() {
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** Number of items on screen. */
    public int getChildCount() {
        return recyclerView == null ? 0 : recyclerView.visibleCount();
    }
}
