// Stand-in for androidx RecyclerView: a vertical LinearLayout that creates and binds a view for every adapter
// position (span items per row for a GridLayoutManager), scrolls its content by drag or scrollBy/scrollTo, and
// reports scrolling to its listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx, nothing is recycled: every adapter position gets its own view holder, created
 * and bound on each rebuild, and the scroll state never becomes SETTLING because there is no
 * fling.
 */
public class RecyclerView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Recreates and binds a view for every adapter position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        Adapter a = adapter;
        int span = layoutManager instanceof GridLayoutManager grid ? Math.max(1, grid.spanCount) : 1;
        LinearLayout row = null;
        for (int position = 0; position < a.getItemCount(); position++) {
            ViewHolder holder = a.onCreateViewHolder(this, a.getItemViewType(position));
            holders.add(holder);
            if (holder == null) {
                continue;
            }
            holder.position = position;
            a.onBindViewHolder(holder, position);
            if (span == 1) {
                addView(holder.itemView);
                continue;
            }
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            row.addView(holder.itemView, new LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Rebinds the existing views in the range, or rebuilds everything if the item count changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebind(int start, int count) {
        if (adapter == null) {
            return;
        }
        if (holders.size() != adapter.getItemCount()) {
            rebuild();
            return;
        }
        Adapter a = adapter;
        for (int position = Math.max(0, start); position < Math.min(start + count, holders.size()); position++) {
            if (holders.get(position) != null) {
                a.onBindViewHolder(holders.get(position), position);
            }
        }
    }

    int firstVisiblePosition() {
        for (int position = 0; position < holders.size(); position++) {
            if (isVisible(position)) {
                return position;
            }
        }
        return -1;
    }

    int visibleCount() {
        int count = 0;
        for (int position = 0; position < holders.size(); position++) {
            if (isVisible(position)) {
                count++;
            }
        }
        return count;
    }

    private boolean isVisible(int position) {
        ViewHolder holder = holders.get(position);
        if (holder == null || holder.itemView.getParent() == null) {
            return false;
        }
        View line = holder.itemView.getParent() == this ? holder.itemView : (View) holder.itemView.getParent();
        return line.getHeight() > 0 && line.getBottom() > getScrollY() && line.getTop() < getScrollY() + getHeight();
    }

    /** Lays the items out at their natural heights; whatever exceeds this view's height is reached by scrolling. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    /**
     * Scrolling here uses View's own scroll offset, so scrollTo moves the content and reports
     * onScrolled; androidx RecyclerView instead ignores scrollTo and logs a warning.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
            lastY = ev.getY();
            setScrollState(SCROLL_STATE_DRAGGING);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - lastY) <= touchSlop) {
                    return true;
                }
                setScrollState(SCROLL_STATE_DRAGGING);
                int contentHeight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom();
                int maxScroll = Math.max(0, contentHeight - getHeight());
                int dy = Math.round(lastY - ev.getY());
                lastY = ev.getY();
                scrollBy(0, Math.max(-getScrollY(), Math.min(dy, maxScroll - getScrollY())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.rebind(positionStart, itemCount);
            }
        }

        /** The views are rebuilt from the adapter's current items. */
        public final void notifyItemRemoved(int position) {
            // androidx animates a single removal and shifts the later positions; here the whole
            // list is recreated and rebound, so every holder is replaced.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * Both positions are the index set at the last rebuild. In androidx the adapter position
         * can differ from the layout position, or be NO_POSITION, while changes are pending.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemDecoration {
        /** Draws over the laid-out items, in content coordinates. */
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
